/*
 * Shows the avatar choices from the cached config in a transparent bottom sheet and preselects the
 * avatar passed as the "avatar" argument. Save reports the selection through
 * AvatarSelectionListener only when it is non-blank and differs from that starting avatar. Both
 * Save and Cancel then dismiss the sheet.
 */
package com.draratec.torralin.home.account.edit

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.draratec.torralin.home.databinding.ActivityEditProfileDialogBinding
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import decor.setWindowBackground
import app.touch.DebouncedClickListener
import com.draratec.torralin.common.config.ConfigManager

class EditProfileAvatarDialog : BottomSheetDialogFragment() {
    var avatarSelectionListener: EditProfileActivity.AvatarSelectionListener? = null
    val adapter by lazy { EditProfileAvatarAdapter() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return ActivityEditProfileDialogBinding.inflate(inflater, container, false).root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the listener here means the sheet no longer holds a reference to the activity
        // once its view is destroyed.
        this.avatarSelectionListener = null
    }

    override fun onStart() {
        super.onStart()
        val currentDialog = this.getDialog()
        if (currentDialog != null) {
            val window = currentDialog.getWindow()
            if (window != null) {
                // Both the window and the design_bottom_sheet container are cleared, so the
                // sheet's default background does not show behind the layout.
                window.setWindowBackground(0)
            }
        }

        // Make the bottom sheet container transparent
        val sheetDialog = this.getDialog()
        if (sheetDialog != null) {
            val bottomSheet = sheetDialog.findViewById<View>(R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                bottomSheet.setBackgroundColor(0)
                bottomSheet.setBackgroundTintList(ColorStateList.valueOf(0))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = ActivityEditProfileDialogBinding.bind(view)
        val args = this.getArguments()
        // Missing arguments or a missing "avatar" key give an empty starting avatar.
        val avatar = if (args != null) args.getString("avatar") ?: "" else ""
        // With no item animator, the full-range rebind below redraws the outlines without change
        // animations.
        binding.rvContent.setItemAnimator(null)
        binding.rvContent.setAdapter(this.adapter)
        val avatarAdapter = this.adapter
        val avatarList = ConfigManager.getCachedConfig().avatars
        // A null avatar list in the config shows an empty grid instead of failing.
        avatarAdapter.submitList(if (avatarList != null) avatarList else emptyList())
        this.adapter.selectedAvatar = avatar
        // Selection is set after the list is submitted, and every row is then rebound so the
        // preselected avatar gets its outline.
        this.adapter.notifyItemRangeChanged(0, this.adapter.itemCount)
        binding.btnSave.setOnClickListener(object : DebouncedClickListener(200) {
            override fun onDebouncedClick(v: View) {
                val selected = this@EditProfileAvatarDialog.adapter.selectedAvatar
                // Example: starting avatar "a" and selected "b" calls the listener with "b". A
                // selection still equal to "a", or a blank one, makes no call and only dismisses
                // the sheet.
                val changed = !selected.isBlank() && selected != avatar
                if (changed) {
                    // A sheet restored after a rotation or process death has no listener set, so
                    // its host screen's is made again.
                    val listener =
                        this@EditProfileAvatarDialog.avatarSelectionListener
                            ?: (activity as? EditProfileActivity)?.let { EditProfileActivity.AvatarSelectionListener(it) }
                    if (listener != null) {
                        listener.invoke(selected)
                    }
                }

                // dismissAllowingStateLoss avoids the exception that plain dismiss throws once the
                // host has already saved its state.
                this@EditProfileAvatarDialog.dismissAllowingStateLoss()
            }
        })
        binding.btnCancel.setOnClickListener(object : DebouncedClickListener(200) {
            override fun onDebouncedClick(v: View) {
                this@EditProfileAvatarDialog.dismissAllowingStateLoss()
            }
        })
    }
}
