package io.dortatia.connect.mainScreen.features.tickets.view

import android.view.LayoutInflater
import app.ui.binding.TicketsBinding

// Inflates the tickets layout into the owning view on first access.
internal class BindingInitializer(private val owner: TicketsLayout) :
    Function0<TicketsBinding> {
  /**
   * attachToRoot is true, so the inflated views become children of owner; lazy calls this once.
   */
  override fun invoke(): TicketsBinding =
      TicketsBinding.inflate(LayoutInflater.from(owner.context), owner, true)
}
