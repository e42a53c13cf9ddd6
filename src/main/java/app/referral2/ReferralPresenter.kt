/*
 * Implements the referral actions on top of the stored user session. It shows promotion details,
 * forwards terms links as a message and builds a plain-text share intent from the referral
 * program's invitation text. Every result goes back through FreeCreditView.
 */
package app.referral2

import android.app.Application
import android.content.Intent
import androidx.core.text.HtmlCompat
import app.freecredit.injection.FreeCreditView
import app.referral.UserPromotionMapper
import app.support.AppInfo
import cgc.citylink.R
import login.UserSession

class ReferralPresenter(private val freeCreditView: FreeCreditView,
                        private val userAccountPersister: UserSession,
                        private val userPromotionMapper: UserPromotionMapper,
                        private val applicationHelper: AppInfo,
                        private val application: Application) : ReferralActions {


    /**
     * Synchronized on the presenter instance, so concurrent refreshes read the session and push to
     * the view one at a time.
     */
    @Synchronized
    private fun showFreeCredit() {
        // When the session holds no referral program, nothing is shown.
        userAccountPersister.customerReferralProgram?.also { referralProgram ->
            freeCreditView.showPromotion(userPromotionMapper.toUserPromotion(referralProgram))
        }
    }

    override fun refreshCredit() = showFreeCredit()
    override fun openTerms(url: String) = freeCreditView.showMessage(R.string.terms_and_conditions_legal, url)
    override fun shareReferral() {

        val shareIntent = Intent()
        with(shareIntent) {
            action = Intent.ACTION_SEND
            type = "text/plain"

            val customerName = userAccountPersister.fullName
            // Falls back to an empty code when there is no referral program, so the title and
            // message still build.
            val referralCode = userAccountPersister.customerReferralProgram?.referralCode ?: ""
            // The store URL serves as both the href and the link text, so the visible URL survives
            // once the HTML is flattened to text.
            val android_download_link = "<a style='text-decoration:underline' href='${applicationHelper.getPlayStoreUrl()}'> ${applicationHelper.getPlayStoreUrl()} </a>"
            // Fills the placeholders in the invitation text. For example, "Use {{referral_code}}
            // at {{app_link}}" with code ABC becomes "Use ABC at " followed by the anchor. The
            // result is null when there is no program or no invitation text.
            val shareMessageText = userAccountPersister.customerReferralProgram.run {
                this?.referralProgram?.run {
                    invitationText?.let { invitationText ->
                        invitationText.replace("{{referral_code}}", "$referralCode")
                                .replace("{{app_link}}", android_download_link)
                    }
                }
            }


            // fromHtml followed by toString removes the anchor markup and leaves only the link's
            // text. A null message becomes an empty body.
            putExtra(Intent.EXTRA_TEXT, HtmlCompat.fromHtml(shareMessageText ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY).toString())
            // The title has two lines: the invite-code label followed by the code, then the "from"
            // label followed by the customer's full name.
            putExtra(Intent.EXTRA_TITLE, "${application.getString(R.string.invite_code)} $referralCode\n${application.getString(R.string.from)} $customerName")
        }

        val chooser = Intent.createChooser(shareIntent, null)
        // The chooser is opened only if some activity can handle it. Otherwise the call does
        // nothing and shows no message.
        if (chooser.resolveActivity(application.packageManager) != null) {
            freeCreditView.openActivity(chooser)
        }
    }
}
