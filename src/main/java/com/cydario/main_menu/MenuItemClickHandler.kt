/*
 * Click callback for a menu item: runs onClick first, then passes an ItemClick event wrapping the
 * item to onItemSelected.
 */
package com.cydario.main_menu

class MenuItemClickHandler(
        private val onClick: Function0<Unit>, private val onItemSelected: Function1<MainMenuViewModel.Event, Unit>)
    :
        Function1<MainMenuViewModel.MenuItem, Unit> {
        override fun invoke(p1: MainMenuViewModel.MenuItem) {
            this.onClick.invoke()
            this.onItemSelected.invoke(MainMenuViewModel.Event.ItemClick(p1))
        }
    }
