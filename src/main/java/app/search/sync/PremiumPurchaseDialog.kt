/*
 * Builds a purchase dialog that offers a one-time product (productId) and the "premium" product as
 * two cards, with prices filled in from BillingUtil's cached product details. updateState switches
 * between two looks by recoloring the cards, relabeling the positive button and marking the
 * privilege rows as crossed out or checked. Card and button clicks go to PanelClickListener
 * instances, and dismissal goes to a DialogDismissListener. After show registers it on the
 * EventBus, a PurchaseEvent records which product was bought in purchaseState and dismisses the
 * dialog.
 */
package app.search.sync

import android.content.Context
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import aris.hacker.launcher.R
import aris.hacker.launcher.ui.base.BaseDialog
import app.App
import app.ads.BillingUtil
import billing.product.PurchaseState
import event.PurchaseEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class PremiumPurchaseDialog(
    val context: Context,
    val productId: String,
) {
    val dialog = BaseDialog(context)
    private val binding: DialogPremiumBinding
    private val singleBinding: PrivilegeBinding
    private val premiumBinding: PrivilegeBinding
    var callback: (PurchaseState) -> Unit = {}
    private val handler = Handler(Looper.getMainLooper())
    var purchaseState = PurchaseState.NONE
    /**
     * Display mode, where 0 and any other value select the two looks in updateState. It starts at
     * 0, so the updateState(1) call in init really restyles the views.
     */
    var state: Int = 0
        private set

    init {
        binding = DialogPremiumBinding.inflate(LayoutInflater.from(context))
        singleBinding = binding.purchaseCardSingle
        premiumBinding = binding.purchaseCardPremium
        dialog.setContentView(binding.root)
        dialog.setCanceledOnTouchOutside(true)
        // This must differ from the starting value 0, because updateState returns early when the
        // state is unchanged. Calling updateState(0) here would leave the cards and rows unstyled.
        updateState(1)

        // premium item
        premiumBinding.titleText.setText(R.string.upgrade_premium)
        premiumBinding.descriptionText.setText(R.string.upgrade_to_premium_to_unlock)

        // one-time item
        singleBinding.titleText.setText(R.string.one_time)
        singleBinding.descriptionText.setText(R.string.remove_ads_with_a_one_time)

        // button listeners
        singleBinding.card.setOnClickListener(PanelClickListener(this , 0))
        // Each control gets its own index: 0 is the one-time card, 1 the premium card, 2 the
        // positive button and 3 the negative button.
        premiumBinding.card.setOnClickListener(PanelClickListener(this , 1))

        // init item prices
        BillingUtil.getInstance().productDetailsMap[productId]?.run {
            // When no details are cached for an id, its price text keeps the value from the
            // layout.
            singleBinding.priceText.text = formattedPrice
        }
        BillingUtil.getInstance().productDetailsMap["premium"]?.run {
            premiumBinding.priceText.text = formattedPrice
        }

        // positive button listener
        binding.positiveBtn.setOnClickListener(PanelClickListener(this, 2))

        // cancel button listener
        binding.negativeBtn.setOnClickListener(PanelClickListener(this, 3))

        dialog.setOnDismissListener(DialogDismissListener(0, this))
    }

    /** Shows the dialog; it takes purchase events until it is dismissed. */
    fun show() {
        // Registration happens here rather than in init, so purchase events reach the dialog only
        // once it is shown.
        EventBus.getDefault().register(this)
        dialog.show()
    }

    fun updateState(newState: Int) {
        // A call with the current state does nothing, so the views are restyled only on a real
        // change.
        if (state == newState) return
        state = newState
        val list = binding.layoutPremiumPrivileges.privilegeGroup as LinearLayout

        val positiveBtn = binding.positiveBtn
        // State 0 shows the "no ads unlocked" label with the premium card in color_primary. Any
        // other value, such as 1, shows the full-version label with the one-time card in
        // color_primary.
        if (newState == 0) {
            positiveBtn.setText(R.string.no_ads_unlocked)
            singleBinding.card.setCardBackgroundColor(
                ContextCompat.getColor(
                    App.instance,
                    R.color.color_primary_container
                )
            )
            premiumBinding.card.setCardBackgroundColor(
                ContextCompat.getColor(
                    App.instance,
                    R.color.color_primary
                )
            )
        } else {
            positiveBtn.setText(R.string.full_version)
            singleBinding.card.setCardBackgroundColor(
                ContextCompat.getColor(
                    App.instance,
                    R.color.color_primary
                )
            )
            premiumBinding.card.setCardBackgroundColor(
                ContextCompat.getColor(
                    App.instance,
                    R.color.color_primary_container
                )
            )
        }
        // the first child is skipped, the rest are the privilege rows
        var index = 1
        while (index < list.childCount) {
            // Each privilege row must be a ViewGroup with an ImageView first and a TextView
            // second; any other layout throws a ClassCastException.
            val privilegeItem = list.getChildAt(index) as ViewGroup
            val icon = privilegeItem.getChildAt(0) as ImageView
            val name = privilegeItem.getChildAt(1) as TextView
            if (newState == 0) {
                name.setTextColor(
                    ContextCompat.getColor(
                        App.instance,
                        R.color.color_on_surface
                    )
                )
                // Assigning flags replaces the paint's whole flag set. State 0 keeps anti-aliasing
                // together with the strike-through, while the other branch sets the flags to 0.
                name.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
                icon.setImageResource(R.drawable.baseline_remove_24)
            } else {
                name.setTextColor(
                    ContextCompat.getColor(
                        App.instance,
                        R.color.color_on_tertiary_container
                    )
                )
                name.paint.flags = 0
                icon.setImageResource(R.drawable.baseline_check_24)
            }
            index++
        }
    }

    @Subscribe
    fun onPurchaseEvent(event: PurchaseEvent) {
        // Any PurchaseEvent dismisses the dialog. An event for some other product leaves
        // purchaseState unchanged, for example still NONE.
        if (event.productId == productId) {
            purchaseState = PurchaseState.PURCHASED_SINGLE
        } else if (event.productId == "premium") {
            purchaseState = PurchaseState.PURCHASED_PREMIUM
        }
        dialog.dismiss()
    }


}
