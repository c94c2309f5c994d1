// Stand-in for the Pangle ad SDK's internal NativeDataModel (the SDK is not served here): the ad
// data handed to a template provider, used only as a type.
package com.bytedance.sdk.openadsdk.core.model;

public class NativeDataModel {
}
