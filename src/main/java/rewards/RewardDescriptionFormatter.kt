/*
 * Builds a reward's description by formatting its currency and amount as a price and placing that
 * text into the activated-code string resource.
 */
package rewards

import android.content.res.Resources

import cgc.citylink.R

import io.dortatia.connect.data.price.Price
import io.dortatia.connect.data.price.getFormattedPrice
import io.dortatia.connect.data.promoCode.Reward

import formatting.DescriptionFormatter

class RewardDescriptionFormatter(private val resources: Resources) : DescriptionFormatter<Reward, String> {

    override fun formatDescription(dataModel: Reward): String {
        // The formatted price is the only format argument passed to the resource string.
        return resources.getString(R.string.code_activated_description, Price(dataModel.currency, dataModel.amount, false)
                .getFormattedPrice())
    }
}
