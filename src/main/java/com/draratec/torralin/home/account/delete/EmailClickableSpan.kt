/*
 * Clickable underlined span that opens a mail app addressed to the support email; runCatching
 * swallows any launch failure, such as no app handling mailto, so the tap then does nothing.
 */
package com.draratec.torralin.home.account.delete

import android.content.Intent
import android.net.Uri
import android.view.View
import app.ui.span.UnderlineColorSpan

class EmailClickableSpan(
  val deleteActivity: DeleteAccountActivity,
  colorRes: Int
) : UnderlineColorSpan(deleteActivity, colorRes, false) {
  override fun onClick(widget: View) {
    runCatching {
      val intent = Intent(android.content.Intent.ACTION_SENDTO)
      intent.setData(Uri.parse("mailto:" + "contact.desk@mail.example"))
      deleteActivity.startActivity(intent)
    }
  }
}
