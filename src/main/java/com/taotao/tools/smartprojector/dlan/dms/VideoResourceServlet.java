/*
 * Jetty servlet that serves local videos: the id parsed from the request path selects a row in the
 * external video media store, and the file named by that row's data column is returned as a
 * resource. Any exception, from id parsing through the query, yields null.
 */
package com.taotao.tools.smartprojector.dlan.dms;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import app.util.AppContext;
import com.taotao.tools.smartprojector.dlan.utils.Utils;

import java.io.File;

import org.eclipse.jetty.servlet.DefaultServlet;
import org.eclipse.jetty.util.resource.Resource;

public class VideoResourceServlet extends DefaultServlet {

	@Override
	public Resource getResource(String pathInContext) {
		Log.i(VideoResourceServlet.class.getSimpleName(), "Path:" + pathInContext);
		File file = null;
		Resource resource = null;
		Cursor cursor = null;
		try {
			String resourceId = Utils.parseResourceId(pathInContext);
			Log.i(VideoResourceServlet.class.getSimpleName(),"Id:" + resourceId);
			// Example: id 7 yields the video content URI with 7 appended; a non-numeric id throws
			// into the catch.
			Uri uri = ContentUris.withAppendedId(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
					Long.parseLong(resourceId));
            cursor = AppContext.getContext()
                    .getContentResolver()
                    .query(uri, null, null, null, null);
			cursor.moveToFirst();
			String filePath = cursor.getString(cursor
					.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
			file = new File(filePath);
			// A row pointing at a deleted file returns null instead of a resource.
			if (file.exists()) {
				resource = Resource.newResource(file);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The finally block releases the cursor whether the lookup succeeded or threw.
			if (cursor != null) cursor.close();
		}
		return resource;
	}
}
