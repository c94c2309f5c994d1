package common;

import com.zhihu.matisse.engine.ImageEngine;

/**
 * The image engine handed to the media picker. The system picker draws its own thumbnails, so it
 * asks this engine for nothing.
 */
public class PickerImageEngine implements ImageEngine {
}
