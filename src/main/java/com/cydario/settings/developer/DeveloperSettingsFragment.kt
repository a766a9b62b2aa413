/*
 * Declares a Fragment subclass that adds nothing to the androidx base class.
 */
package com.cydario.settings.developer

import androidx.fragment.app.Fragment

class DeveloperSettingsFragment : Fragment()
