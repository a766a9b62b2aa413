/*
 * Lists the audiences an Experiment can declare: logged in, guest or anyone.
 */
package com.cydario.experiments.model

enum class ExperimentAudience {
    LOGGED_IN,
    GUEST,
    ANYONE,
}
