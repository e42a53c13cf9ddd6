package app.evderel

import app.di.settings.BaseView

interface EvdeRelListener : BaseView
{
    // Position indexes the comparison list currently shown to the user.
    fun onModeSelected(position: Int)
}
