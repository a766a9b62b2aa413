package com.cydario.utils

/**
 * The name under which the video and upgrade screens' factories know [ViewModelFactoryBase].
 */
typealias SingleViewModelFactory<VM> = ViewModelFactoryBase<VM>
