/*
 * Explorer control panel with restore, back and forward buttons. Restore clicks go straight to the
 * explorer board face. Every other click goes to the base class, and all clicks are dropped while
 * the panel is blocked.
 */
package com.cydario.ui.views.game_controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.cydario.ui.interfaces.boards.BoardViewExplorerFace;

public class ControlsExplorerView extends ControlsBaseView
{
    private BoardViewExplorerFace boardViewFace;

    @Override
    protected void addButtons()
    {
        // The first button gets the left style, the second the style at index 1, and the third the
        // right style.
        addControlButton(PanelButtonBaseView.ButtonIds.RESTORE, styles[PanelButtonBaseView.LEFT]);
        addControlButton(PanelButtonBaseView.ButtonIds.BACK, styles[1]);
        addControlButton(PanelButtonBaseView.ButtonIds.FORWARD, styles[PanelButtonBaseView.RIGHT]);
    }

    public ControlsExplorerView(Context context)
    {
        super(context);
    }

    public ControlsExplorerView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public void enableGameControls(boolean enable)
    {
        enableGameButton(PanelButtonBaseView.ButtonIds.RESTORE, enable);
        enableGameButton(PanelButtonBaseView.ButtonIds.BACK, enable);
        enableGameButton(PanelButtonBaseView.ButtonIds.FORWARD, enable);
    }

    @Override
    public void onClick(View view)
    {
        if (blocked)
        {
            return;
        }
        // Restore needs the explorer-specific face, so setBoardViewFace must be called before this
        // button is clicked.
        if (view.getId() == getButtonId(PanelButtonBaseView.ButtonIds.RESTORE))
        {
            boardViewFace.restore();
        }
        else
        {
            super.onClick(view);
        }
    }

    public void setBoardViewFace(BoardViewExplorerFace viewFace)
    {
        super.setBoardViewFace(viewFace);
        // The face is also kept here under the explorer type, because the base class only stores
        // the general face.
        boardViewFace = viewFace;
    }
}
