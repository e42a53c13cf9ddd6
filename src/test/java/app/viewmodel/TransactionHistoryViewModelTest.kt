package app.viewmodel

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.text.SimpleDateFormat

/** The wallet's transactions, filtered by the dates picked. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TransactionHistoryViewModelTest {

    private val wallet = WalletBackend()

    @After
    fun tearDown() = wallet.shutdown()

    @Test
    fun `only transactions between the start and end dates are listed`() {
        val day = SimpleDateFormat("yyyy-MM-dd HH:mm")
        wallet.backend.addWalletCredit(wallet.userId, 1000, day.parse("2024-03-01 10:00")!!, "March")
        wallet.backend.addWalletCredit(wallet.userId, 2000, day.parse("2024-04-15 10:00")!!, "April")
        wallet.backend.addWalletCredit(wallet.userId, 3000, day.parse("2024-05-20 10:00")!!, "May")
        val viewModel = TransactionHistoryViewModel()

        viewModel.fetchTransactions(wallet.context, wallet.context.resources, wallet.walletId, wallet.userId, wallet.token, 0, "2024-04-01", "2024-05-31")
        assertEquals(listOf("May", "April"), wallet.await { viewModel.getTransactions().value }.map { it.remarks })

        viewModel.getMutableTransactions().value = null
        viewModel.fetchTransactions(wallet.context, wallet.context.resources, wallet.walletId, wallet.userId, wallet.token, 0, "", "")
        assertEquals(3, wallet.await { viewModel.getTransactions().value }.size)
    }
}
