package bottomsheet

import androidx.compose.runtime.Composable
import app.ui.DialogState
import app.ui.rememberDialogState

/** The state of a sheet that the activity shows and hides from its own effects; starts hidden. */
@Composable
fun rememberDialogSheetState(): DialogState = rememberDialogState()
