// Stand-in for Matisse (com.zhihu.matisse, not served here): it hands the choice on to the
// system picker, ACTION_GET_CONTENT with EXTRA_ALLOW_MULTIPLE, and reads its result.
package com.zhihu.matisse.engine;

/** Draws thumbnails for the picker; the system picker draws its own. */
public interface ImageEngine {
}
