/*
 * Holds the checkout screen's views. The constructor fixes the root, the list and the home-style
 * toolbar. The order form inputs, spinners, buttons, amount texts and gatewayGroup are mutable
 * fields that stay null until the screen assigns them.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.tutorial.util.MultiLineRadioGroup;

public final class CheckoutBinding {
    public final RelativeLayout rootLayout;
    public final RecyclerView recyclerView;
    public final ToolbarHomeBinding toolbar;
    /** The order form, found by CheckOutActivity; the checkout callbacks read the spinners, the promo button and the amounts. */
    public EditText firstNameInput, lastNameInput, emailInput, mobileInput, addressInput, cityInput, pincodeInput, promocodeInput;
    public Spinner spinnerCountry, spinnerState;
    public Button btnApplyPromocode, btnPlaceOrder;
    public TextView txtTotalAmount, txtDiscountAmount, txtPayableAmount;
    /**
     * Like the other form fields, it is filled in after construction, so read it only once the
     * screen has set it.
     */
    public MultiLineRadioGroup gatewayGroup;

    public CheckoutBinding(RelativeLayout rootLayout, RecyclerView recyclerView, ToolbarHomeBinding toolbar) {
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }
}
