package com.cydario.ui.adapters;
