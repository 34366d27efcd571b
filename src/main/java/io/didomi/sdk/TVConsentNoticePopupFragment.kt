/*
 * Shows the consent notice as a non-cancelable dialog fragment and forwards each button press to a
 * view model or to the `Didomi` singleton. `onCreate` registers the fragment with `Didomi` and
 * builds the view model; if the SDK is not ready it dismisses at once and leaves `viewModel`
 * unset. Every later lifecycle step checks for that case before touching views. `onCreateView`
 * inflates the layout and wires the buttons. `onActivityCreated` observes the logo data and adds a
 * one-shot layout listener that fits the content text. `onDestroy` undoes the registration made in
 * `onCreate`.
 */
package io.didomi.sdk

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatButton
import androidx.core.widget.TextViewCompat

import io.didomi.sdk.common.ViewModelsFactory
import io.didomi.sdk.exceptions.DidomiNotReadyException
import io.didomi.sdk.viewmodels.TVConsentNoticeViewModel
import io.didomi.sdk.utils.TextHelper

class TVConsentNoticePopupFragment : AppCompatDialogFragment() {

    init {
        Handler()
    }

    /**
     * Set only in `onCreate`, and only when the SDK is ready. The lateinit view fields below are
     * assigned only when it is set, so every guard checks `viewModel`.
     */
    private lateinit var viewModel: TVConsentNoticeViewModel
    private lateinit var logoImageView: ImageView
    private lateinit var contentTextView: TextView
    private lateinit var rootView: View
    private lateinit var privacyButton: AppCompatButton

    // Click listeners

    private val agreeClickListener = View.OnClickListener {
        viewModel.onAgreeButtonClick()
    }

    private val disagreeClickListener = View.OnClickListener {
        viewModel.onDisagreeButtonClick()
    }

    private val learnMoreClickListener = View.OnClickListener {
        viewModel.onLearnMoreButtonClick()
        // To avoid crashing the app we check everytime
        // before showing Preferences view that the SDK is ready
        try {
            Didomi.getInstance().showPreferences(activity as AppCompatActivity?)
        } catch (exception: DidomiNotReadyException) {
            exception.printStackTrace()
        }
    }

    private val privacyClickListener = View.OnClickListener {
        // Only a host activity that implements `PopupActionListener` hears about privacy clicks.
        // With any other host, the click does nothing.
        when (val activity = activity) {
            is PopupActionListener -> activity.onPrivacyClick()
        }
    }

    private val partnersClickListener = View.OnClickListener {
        viewModel.onPartnersButtonClick()
        // To avoid crashing the app we check everytime
        // before showing Partners view that the SDK is ready
        try {
            Didomi.getInstance().showPreferencesView(activity as AppCompatActivity?, "vendors")
        } catch (exception: DidomiNotReadyException) {
            exception.printStackTrace()
        }
    }

    private fun setupLearnMoreButton() {
        rootView.findViewById<AppCompatButton>(R.id.button_learn_more).apply {
            setOnClickListener(learnMoreClickListener)
            text = viewModel.getLearnMoreButtonText(false)
        }
    }

    private fun setupPartnersButton() {
        rootView.findViewById<AppCompatButton>(R.id.button_partners).apply {
            setOnClickListener(partnersClickListener)
            text = viewModel.partnersButtonText
        }
    }

    private fun setupPrivacyButton() {
        // The button is kept in a field because `onResume` gives it focus.
        privacyButton = rootView.findViewById<AppCompatButton>(R.id.button_privacy).apply {
            setOnClickListener(privacyClickListener)
            text = viewModel.privacyButtonText
        }
    }

    private fun setupContentText() {
        contentTextView.apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f)
            // `toString()` drops the spans that `Html.fromHtml` produced, so only plain text
            // reaches `getHtmlWithoutLinks`.
            text =
                TextHelper.getHtmlWithoutLinks(
                    TextHelper.noTrailingWhiteLines(
                        Html.fromHtml(viewModel.popupContentText)
                    ).toString()
                )
        }
    }

    /**
     * Measures on a throwaway `TextView` with the same 14sp size and no font padding. An exact
     * width with an unspecified height gives the full wrapped height the text needs, with no cap.
     */
    private fun measureTextHeight(width: Int, text: CharSequence): Int {
        val textView = TextView(ContextThemeWrapper(context, R.style.DidomiTVTextLarge))
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f)
        textView.includeFontPadding = false
        textView.text = text

        val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
        val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        textView.measure(widthMeasureSpec, heightMeasureSpec)
        return textView.measuredHeight
    }

    /**
     * The laid-out height acts as the cap. With a 200px box and text needing 260px, the height
     * stays 200 and auto-size shrinks the text. If the text needs 150px, the box shrinks to 150.
     */
    private fun adjustContentHeight() {
        val textViewWidth = contentTextView.width
        val maxTextViewHeight = contentTextView.height
        val textMeasuredHeight = measureTextHeight(textViewWidth, contentTextView.text)

        val layoutParams = contentTextView.layoutParams
        if (textMeasuredHeight > maxTextViewHeight) {
            layoutParams.height = maxTextViewHeight
            setContentAutoSize(contentTextView)
        } else {
            layoutParams.height = textMeasuredHeight
        }
        contentTextView.layoutParams = layoutParams
    }

    private fun setLogoResource(@DrawableRes appIconResId: Int) {
        logoImageView.setImageResource(appIconResId)
    }

    private fun setLogoBitmap(appIconBitmap: Bitmap?) {
        if (appIconBitmap == null) {
            logoImageView.visibility = View.GONE
        } else {
            logoImageView.visibility = View.VISIBLE
            logoImageView.setImageBitmap(appIconBitmap)
        }
    }

    private fun setContentAutoSize(textView: TextView) {
        // Uniform auto-size from 3 to 14 in steps of 1. The unit 2 is
        // `TypedValue.COMPLEX_UNIT_SP`, so the top size matches the 14sp set elsewhere.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
            textView,
            3, 14, 1, 2
        )
    }

    private fun getScreenHeight(): Int {
        val size = Point()
        // With no activity, `size` stays (0,0) and 0 is returned. The layout check then always
        // passes.
        activity?.windowManager?.defaultDisplay?.getSize(size)
        return size.y
    }

    private fun setupAgreeButton() {
        rootView.findViewById<AppCompatButton>(R.id.button_agree).apply {
            text = viewModel.agreeButtonText
            setOnClickListener(agreeClickListener)
        }
    }

    private fun setupDisagreeButton() {
        rootView.findViewById<AppCompatButton>(R.id.button_disagree).apply {
            if (viewModel.shouldShowDisagreeButton()) {
                visibility = View.VISIBLE
                setOnClickListener(disagreeClickListener)
                text = viewModel.disagreeButtonText
            } else {
                visibility = View.GONE
            }
        }
    }

    override fun dismiss() {
        (activity as? PopupActionListener)?.onPopupDismissed()
        // `dismiss()` is reached from `onCreate` before `viewModel` is assigned when the SDK is
        // not ready.
        if (this::viewModel.isInitialized) {
            viewModel.onDismiss()
        }
        super.dismiss()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Nothing was inflated when `onCreate` failed, so the observers and the listener are
        // skipped.
        if (!this::viewModel.isInitialized) return

        // Load app icon
        viewModel.logoBitmap.observe(viewLifecycleOwner) { appIconBitmap -> setLogoBitmap(appIconBitmap) }
        // A null resource is ignored, so the logo keeps whatever the bitmap observer last set.
        viewModel.logoResource.observe(viewLifecycleOwner) { appIconResId ->
            if(appIconResId != null) {
                setLogoResource(appIconResId)
            }
        }

        contentTextView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener fires on every layout pass. It waits until the popup is at least as
                // tall as the screen, then adjusts once and removes itself.
                if (rootView.height < getScreenHeight()) return

                adjustContentHeight()
                contentTextView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        try {
            val didomi = Didomi.getInstance().also {
                it.addPopupFragment(this)
            }
            viewModel = ViewModelsFactory.createTVConsentNoticeViewModelFactory(
                didomi.getConfigurationRepository(),
                didomi.getEventsRepository(),
                didomi.getLanguagesHelper(),
                didomi.getContextHelper()
            ).getModel(activity)
        } catch (exception: DidomiNotReadyException) {
            Log.w("Trying to create fragment when SDK is not ready; abort.")
            // Leaves `viewModel` unset, which makes `onCreateView` return null and the other
            // callbacks return early.
            dismiss()
        }
    }

    @Suppress("DEPRECATION")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A dialog cannot be built before the fragment is attached.
        val context = context ?: throw IllegalArgumentException("Context cannot be null")
        return Dialog(context, R.style.Theme_Didomi_TVDialog).apply {
            // Neither the back key nor a touch outside closes the popup.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            // A transparent window background with zero insets leaves only the layout's own
            // drawing visible.
            window?.setBackgroundDrawable(InsetDrawable(ColorDrawable(Color.TRANSPARENT), 0, 0, 0, 0))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With no view model, no views are created and the lateinit view fields stay unset.
        if (!this::viewModel.isInitialized) return null
        val view = inflater.inflate(R.layout.fragment_tv_consent_notice_popup, container, false)
        rootView = view
        contentTextView = view.findViewById(R.id.text_view_content)

        // Reported before the buttons and text are filled in from the view model.
        viewModel.onPopupShown()
        setupDisagreeButton()
        setupAgreeButton()
        setupLearnMoreButton()
        setupContentText()
        setupPrivacyButton()
        setupPartnersButton()

        // Assigned here so the logo observers added in `onActivityCreated`, which runs after this
        // method, can use it.
        logoImageView = view.findViewById(R.id.app_logo)
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with `addPopupFragment` in `onCreate`.
        Didomi.getInstance().removePopupFragment(this)
    }

    override fun onResume() {
        super.onResume()
        if (!this::viewModel.isInitialized) return
        // Runs on every resume, so focus returns to the privacy button each time the popup comes
        // back.
        privacyButton.requestFocus()
    }
}
