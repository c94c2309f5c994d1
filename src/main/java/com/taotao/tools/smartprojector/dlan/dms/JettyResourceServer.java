package com.taotao.tools.smartprojector.dlan.dms;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.DefaultServlet;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.eclipse.jetty.util.resource.Resource;

import java.io.File;

import util.Logger;

/**
 * Serves the phone's media to the TV over HTTP on port 8192: any file by its absolute path, and
 * MediaStore audio and video by id under /audio/ and /video/.
 */
public class JettyResourceServer implements Runnable {
    public static final int PORT = 8192;
    private final Server server = new Server(PORT);

    /** A file on this phone, by its absolute path. */
    public static class FileServlet extends DefaultServlet {
        @Override
        public Resource getResource(String pathInContext) {
            File file = new File(pathInContext);
            return file.isFile() ? Resource.newResource(file) : null;
        }
    }

    @Override
    public void run() {
        ServletContextHandler context = new ServletContextHandler();
        context.setContextPath("/");
        context.setInitParameter("org.eclipse.jetty.servlet.Default.dirAllowed", "false");
        context.addServlet(new ServletHolder(new AudioResourceServlet()), "/audio/*");
        context.addServlet(new ServletHolder(new VideoResourceServlet()), "/video/*");
        context.addServlet(new ServletHolder(new FileServlet()), "/*");
        server.setHandler(context);
        try {
            server.start();
            Logger.log("JettyResourceServer on port " + PORT);
            server.join();
        } catch (Exception e) {
            Logger.error("JettyResourceServer: " + e);
        }
    }

    public void stopIfRunning() {
        if (server.isStarted() || server.isStarting()) {
            try {
                server.stop();
            } catch (Exception e) {
                Logger.error("JettyResourceServer stop: " + e);
            }
        }
    }
}
