// Stand-in for the Pangle ad SDK's internal UgenoTemplateBase (the SDK is not served here):
// only what FlexTemplateProvider uses.
package com.bytedance.sdk.openadsdk.core.ugeno.template;

import com.bytedance.sdk.openadsdk.core.model.NativeDataModel;

/** The SDK asks a template provider for the layout template text of a native ad. */
public abstract class UgenoTemplateBase {
    protected abstract String getTemplate(NativeDataModel nativeDataModel, int width, int layoutId);
}
