/*
 * Shows user information from a view model in a bottom sheet dialog and copies it to the clipboard
 * when a button is tapped. onCreate builds the model from the Didomi singleton and dismisses the
 * dialog if the SDK is not ready. onCreateView then skips building any content when the model was
 * never set. A copy swaps the image for a "copied" label, and a Timer posts the swap back to the
 * main thread after DELAY_REVERT. onDestroyView clears the view references and cancels the timer.
 */
package io.didomi.sdk

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import io.didomi.sdk.common.ViewModelsFactory
import io.didomi.sdk.common.extension.fadeIn
import io.didomi.sdk.common.extension.fadeOut
import io.didomi.sdk.exceptions.DidomiNotReadyException
import io.didomi.sdk.viewmodel.UserInfoViewModel
import io.didomi.sdk.utils.PreferencesTitleUtil

import java.util.Timer
import java.util.TimerTask

/**
 * A [BottomSheetDialogFragment] to show the user information and copy it to the clipboard.
 */
internal class UserInfoFragment : BottomSheetDialogFragment() {

    /**
     * Set only in onCreate when the SDK is ready; onCreateView checks isInitialized before reading
     * it.
     */
    private lateinit var model: UserInfoViewModel

    private var copiedText: TextView? = null
    private var copiedImage: ImageView? = null
    /**
     * Replaced on each copy, so at most one revert is pending.
     */
    private var revertTimer: Timer? = null

    /**
     * The label ends INVISIBLE rather than GONE, so the layout keeps its space.
     */
    private fun resetCopiedState() {
        copiedText?.fadeOut(50, View.INVISIBLE)
        copiedImage?.fadeIn(50)
    }

    private fun copyUserInfo() {
        copiedImage?.fadeOut(50)
        copiedText?.fadeIn(50)

        // If the clipboard service is null, the copy is skipped silently.
        ContextCompat.getSystemService(requireContext(), ClipboardManager::class.java)
                ?.setPrimaryClip(ClipData.newPlainText(model.title, model.text))

        // Cancelling first restarts the countdown, so a tap 1.5 s after another reverts 2 s after
        // the second tap, not 0.5 s later.
        revertTimer?.cancel()
        revertTimer = Timer().apply {
            schedule(object : TimerTask() {
                override fun run() {
                    // TimerTask runs on the Timer's own thread, and views may only be touched on
                    // the main thread.
                    Handler(Looper.getMainLooper()).post { resetCopiedState() }
                }
            }, DELAY_REVERT)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        try {
            Didomi.getInstance().run {
                model = ViewModelsFactory.createUserInfoViewModelFactory(
                        configurationRepository,
                        consentRepository,
                        contextHelper,
                        languagesHelper,
                        userRepository
                ).getModel(this@UserInfoFragment)

                // Fires once per fragment creation, after the model is built.
                eventsRepository.triggerUIActionShownVendorsEvent()
            }
        } catch (ex: DidomiNotReadyException) {
            Log.w("Trying to create fragment when SDK is not ready; abort.")
            // The model stays uninitialized here, which is why onCreateView checks it.
            dismiss()
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Returning null leaves the dialog without content while it is being dismissed.
        if (!this::model.isInitialized) return null
        val fragment = View.inflate(context, LayoutResources.fragment_user_info, null).apply {
            PreferencesTitleUtil.displayPreferencesTitle(this, model.introductionTitle)
            findViewById<ImageButton>(IdRes.button_preferences_close).setOnClickListener { dismiss() }
            findViewById<TextView>(IdRes.user_info_title).run {
                text = model.title
            }

            findViewById<TextView>(IdRes.user_info_content_text).run {
                text = model.text
            }

            findViewById<View>(IdRes.user_info_content_button).run {
                setOnClickListener { copyUserInfo() }
            }

            copiedImage = findViewById(IdRes.user_info_copied_image)
            copiedText = findViewById<TextView>(IdRes.user_info_copied_text)?.apply {
                text = model.copyLabel
                // Starting INVISIBLE matters because fadeIn returns early for a view that is
                // already VISIBLE.
                visibility = View.INVISIBLE
            }
        }

        return fragment
    }

    override fun onDestroyView() {
        // A revert posted after this point finds null references and does nothing.
        copiedText = null
        copiedImage = null
        revertTimer?.cancel()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Returns early if the dialog or its bottom sheet view is absent.
        val bottomSheet: View = dialog?.findViewById<View>(IdRes.design_bottom_sheet) ?: return

        BottomSheetBehavior.from(bottomSheet).apply {
            state = BottomSheetBehavior.STATE_EXPANDED
            // With isHideable false, the sheet cannot be swiped away to hide it.
            isHideable = false
            peekHeight = 5000
        }
    }

    companion object {

        // Delay in milliseconds before the copied state is reverted
        private const val DELAY_REVERT = 2000L

        @JvmStatic
        fun show(fragmentManager: FragmentManager) {
            // The tag identifies this dialog within the FragmentManager.
            UserInfoFragment().show(fragmentManager, "io.didomi.dialog.USER_INFO")
        }
    }
}
