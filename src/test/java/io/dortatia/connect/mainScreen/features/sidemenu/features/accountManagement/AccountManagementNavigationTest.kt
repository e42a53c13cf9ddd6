/*
 * Checks the account management navigation graph with no activity, fragment or host. The XML graph
 * is inflated through a NavigatorProvider that holds the graph navigator and a fragment navigator
 * that only creates destinations. assertLeads looks up an action on a source node by the id the
 * generated Directions object carries and compares its target, so a renamed action or a moved
 * target fails here. The phone change also round-trips its argument through the generated Args
 * class, and the second test shows that class refuses a bundle without it.
 */
package io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement

import android.os.Bundle
import androidx.navigation.NavDestination
import androidx.navigation.NavDirections
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavInflater
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.NavigatorProvider
import app.confirmphone2.ConfirmNewPhoneNumberFragmentArgs
import cgc.citylink.R
import io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.fragments.accountOverview.view.AccountOverviewFragmentDirections
import io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.fragments.confirmNewPhoneNumber.view.ConfirmNewPhoneNumberFragmentDirections
import io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.fragments.editEmail.view.EditEmailFragmentDirections
import io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.fragments.editName.view.EditNameFragmentDirections
import io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.fragments.editPhoneNumber.view.EditPhoneNumberDirections
import io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.fragments.editpassword.view.EditPasswordFragmentDirections
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The account screens' graph: the overview starts it, and each action the screens call leads where it says. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AccountManagementNavigationTest {

    /** Stands in for the fragment navigator, which needs a host; only the graph's shape is read. */
    @Navigator.Name("fragment")
    private class DestinationsOnly : Navigator<NavDestination>() {
        /**
         * Plain NavDestination nodes are enough for the inflater to read ids, actions and
         * arguments.
         */
        override fun createDestination() = NavDestination(this)
        /**
         * Returns the destination unchanged; the tests never navigate.
         */
        override fun navigate(destination: NavDestination, args: Bundle?, navOptions: NavOptions?, extras: Navigator.Extras?) = destination
        override fun popBackStack() = true
    }

    /**
     * Both navigators must be registered before inflating. The root navigation element needs
     * NavGraphNavigator, and every fragment element needs the navigator named "fragment";
     * inflation fails on an element whose navigator is not registered.
     */
    private val graph: NavGraph = NavigatorProvider().run {
        addNavigator(NavGraphNavigator(this))
        addNavigator(DestinationsOnly())
        NavInflater(RuntimeEnvironment.getApplication(), this).inflate(R.xml.account_management_navigation)
    }

    /**
     * The !! on findNode fails if the source screen is absent from the graph. A missing action
     * fails with a message naming both ids instead of a null pointer.
     */
    private fun assertLeads(from: Int, directions: NavDirections, to: Int) {
        // getAction also searches the node's parent graph, so a global action of the graph passes
        // too.
        val action = graph.findNode(from)!!.getAction(directions.actionId)
        assertNotNull("action ${directions.actionId} on $from", action)
        assertEquals(to, action!!.destinationId)
    }

    @Test
    fun `the account screens are reached from the overview and lead back to it`() {
        assertEquals(R.id.accountOverviewFragment, graph.startDestination)
        val overview = R.id.accountOverviewFragment
        assertLeads(overview, AccountOverviewFragmentDirections.editNameAction(), R.id.editNameFragment)
        assertLeads(overview, AccountOverviewFragmentDirections.editEmailAction(), R.id.editEmailFragment)
        assertLeads(overview, AccountOverviewFragmentDirections.editPasswordAction(), R.id.editPasswordFragment)
        assertLeads(overview, AccountOverviewFragmentDirections.editPhoneNumberAction(), R.id.editPhoneNumberFragment)
        // Deletion is checked by its generated action id directly, with no Directions call.
        assertEquals(R.id.deleteAccountFragment,
            graph.findNode(overview)!!.getAction(R.id.action_accountOverviewFragment_to_deleteAccountFragment)!!.destinationId)
        assertLeads(R.id.editNameFragment, EditNameFragmentDirections.actionEditNameFragmentToEditNameConfirmedFragment(),
            R.id.editNameConfirmedFragment)
        assertLeads(R.id.editEmailFragment, EditEmailFragmentDirections.toSelleLix(), R.id.selleLixFragment)
        assertLeads(R.id.editPasswordFragment, EditPasswordFragmentDirections.toSuccessAction(), R.id.editPasswordSuccessFragment)
        assertEquals(R.id.deleteAccountSuccessFragment, graph.findNode(R.id.deleteAccountFragment)!!
            .getAction(R.id.action_deleteAccountFragment_to_deleteAccountSuccessFragment)!!.destinationId)

        // The new number travels to its confirmation as the "phoneNumber" argument.
        val toConfirm = EditPhoneNumberDirections.actionToConfirmNewPhoneNumber("+4915112345678")
        assertLeads(R.id.editPhoneNumberFragment, toConfirm, R.id.confirmNewPhoneNumberFragment)
        // fromBundle reads the key the Directions object wrote, so both sides must agree on the
        // argument's name.
        assertEquals("+4915112345678", ConfirmNewPhoneNumberFragmentArgs.fromBundle(toConfirm.arguments).phoneNumber)
        val back = graph.findNode(R.id.confirmNewPhoneNumberFragment)!!
            .getAction(ConfirmNewPhoneNumberFragmentDirections.createAccountOverviewAction().actionId)!!
        assertEquals(overview, back.destinationId)
        // popUpTo is the overview, so going back there pops the edit and the confirmation instead
        // of stacking another overview.
        assertEquals(overview, back.navOptions!!.popUpTo)
    }

    @Test(expected = IllegalArgumentException::class)
    fun `the confirmation needs the new number`() {
        // The required phone number has no default, so an empty bundle throws.
        ConfirmNewPhoneNumberFragmentArgs.fromBundle(Bundle())
    }
}
