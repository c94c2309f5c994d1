// Stand-in for AgentWeb (com.just.agentweb, not served here): it hands on to android.webkit.WebView,
// with only the members the app calls.
package com.just.agentweb;

/** The page client an AgentWeb hands its WebView. */
public class WebViewClient extends android.webkit.WebViewClient {
}
