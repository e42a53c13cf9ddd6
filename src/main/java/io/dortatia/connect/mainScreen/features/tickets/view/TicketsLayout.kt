/*
 * Shows the ticket list and hands every tap to the injected presenter, which drives the screen
 * back through the TicketsView methods. The constructor runs setUp once: view initialisation,
 * appearance, adapter and button wiring, then presenter start. The layout binding is inflated into
 * this view on first access.
 */
package io.dortatia.connect.mainScreen.features.tickets.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import cgc.citylink.R
import io.dortatia.connect.mainScreen.features.tickets.model.TicketModel
import io.dortatia.connect.utils.setAccessibilityActionRes
import javax.inject.Inject
import app.tickets.adapter.TicketsAdapter
import app.tickets.TicketsComponent as DaggerTicketsComponent
import app.tickets.TicketsModule
import app.tickets2.TicketsActions as TicketsPresenter
import app.ui.binding.TicketsBinding

class TicketsLayout constructor(
    context: Context,
    attrs: AttributeSet,
) : RelativeLayout(context, attrs), TicketsView {
  /**
   * Set by inject(); because it is lateinit, reading it before injection throws
   * UninitializedPropertyAccessException.
   */
  @Inject lateinit var ticketsPresenter: TicketsPresenter
  @Inject lateinit var ticketsAdapter: TicketsAdapter
  /**
   * Lazy, so the layout is inflated and attached only when a method first touches a child view.
   */
  private val binding: TicketsBinding by lazy(BindingInitializer(this))

  init {
    setUp(context)
  }

  /**
   * The module gets this layout; the qualified this is needed because the plain receiver here is
   * the extension View.
   */
  override fun View.inject() {
    DaggerTicketsComponent.builder()
        .viewComponent(createScope())
        .ticketsModule(TicketsModule(this@TicketsLayout))
        .build()
        .inject(this@TicketsLayout)
  }

  @SuppressLint("ClickableViewAccessibility")
  private fun setupAppearance() {
    setBackgroundResource(R.color.background_primary)
    // A clickable screen consumes touches, so they do not reach views underneath.
    isClickable = true
    isFocusable = true
    // Only the container is left out of accessibility; its children are still reported.
    importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
  }

  override fun setConfirmEnabled(enabled: Boolean) {
    binding.saveTicketsButton.isEnabled = enabled
  }

  override fun hideTickets() {
    binding.ticketsRecyclerView.visibility = View.GONE
  }

  override fun showTicketList() {
    binding.ticketsRecyclerView.visibility = View.VISIBLE
  }

  override fun showTickets(ticketModels: List<TicketModel>) {
    ticketsAdapter.setTicketModels(ticketModels)
  }

  override fun announceSelection(selectionTitle: String) {
    this.announceForAccessibility(selectionTitle)
  }

  override fun goBack() {
    findActivity()?.onBackPressed()
  }

  private fun setUpAdapterCallbacks() {
    // This must come before the adapter is attached, because RecyclerView rejects the stable-id
    // change once observers are registered.
    ticketsAdapter.setHasStableIds(true)
    binding.ticketsRecyclerView.adapter = ticketsAdapter
    ticketsAdapter.setOnItemClick { ticketsPresenter.onSingleTariffSelected(it) }
    ticketsAdapter.setOnMinusClick { ticketsPresenter.onMinusClicked(it) }
    ticketsAdapter.setOnPlusClick { ticketsPresenter.onPlusClicked(it) }
  }

  private fun setUpListeners() {
    setUpAdapterCallbacks()
    with(binding) {
      saveTicketsButton.setOnClickListener(::onConfirmClicked)
      closeTicketsButton.setOnClickListener(::onCloseClicked)
    }
  }

  private fun setUp(context: Context) {
    initView(context)
    setupAppearance()
    setUpListeners()
    // Runs after the callbacks are wired, so the adapter is already attached when the presenter
    // starts.
    ticketsPresenter.start()
    binding.closeTicketsButton.setAccessibilityActionRes(R.string.close)
  }

  private fun onConfirmClicked(view: View) {
    ticketsPresenter.onConfirm()
  }

  private fun onCloseClicked(view: View) {
    ticketsPresenter.onCancel()
  }
}
