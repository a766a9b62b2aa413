package com.cydario.upgrade.presentation
