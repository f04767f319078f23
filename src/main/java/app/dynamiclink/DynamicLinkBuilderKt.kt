package app.dynamiclink

import android.net.Uri
import android.text.TextUtils
import app.linkapi.DynamicLinksClient
import com.google.android.gms.tasks.Task

/** Applies [block] to a new [LinkParametersBuilder] and adds its parameters to this builder */
@Deprecated("")
fun DynamicLinkBuilder.putParameters(block: LinkParametersBuilder.() -> Unit) {
  // Keys already set are overwritten by those from the block.
  linkParameters.putAll(LinkParametersBuilder().apply(block).parameters)
}

/** Provide instructions to build a short dynamic link and produce a [Task] object */
@Deprecated("")
fun DynamicLinks.buildShortLink(
    block: DynamicLinkBuilder.() -> Unit
): Task<ApiResponse>{
    // The builder always comes from DynamicLinks.getInstance(), whatever instance this is called
    // on.
    val builder = DynamicLinks.getInstance().newBuilder().apply(block)
    val parameters = builder.builderParameters
    // An API key is required before any call is made.
    if (parameters.getString("apiKey") == null) {
        throw IllegalArgumentException("Missing API key. Set with setApiKey().")
    }
    @Suppress("DEPRECATION")
    val dynamicLink = parameters.getParcelable<Uri>("dynamicLink")
    // Either a domain prefix or a full dynamicLink must be set.
    if (TextUtils.isEmpty(parameters.getString("domainUriPrefix")) && dynamicLink == null) {
        throw IllegalArgumentException("FDL domain is missing. Set with setDomainUriPrefix() or setDynamicLinkDomain().")
    }
    return builder.client.api.doWrite(DynamicLinksClient.ShortLinkCall(parameters))
}
