package com.cydario.live.challenge
