package com.renmeno.prowave.example;

import java.net.URL;
import java.util.Collections;

import org.apache.tomcat.InstanceManager;
import org.apache.tomcat.SimpleInstanceManager;
import org.eclipse.jetty.apache.jsp.JettyJasperInitializer;
import org.eclipse.jetty.plus.annotation.ContainerInitializer;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.util.log.StdErrLog;
import org.eclipse.jetty.util.resource.Resource;
import org.eclipse.jetty.util.resource.ResourceCollection;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.After;
import org.junit.Before;

import com.gargoylesoftware.htmlunit.WebClient;

/**
 * Starts the example web application, with the test pages of src/test/webapp beside its own,
 * once per test run in an embedded Jetty on a free port of 127.0.0.1, and gives each test an HtmlUnit client.
 */
public abstract class WebAppTestBase {
	/** What the web application wrote to its log. */
	protected static final StringBuffer LOG = new StringBuffer();

	private static Server server;
	private static String base;

	protected WebClient client;

	@Before
	public void openClient() throws Exception {
		start();
		client = new WebClient();
		client.getOptions().setThrowExceptionOnScriptError(true);
	}

	@After
	public void closeClient() {
		client.close();
	}

	protected String url(String path) {
		return base + path;
	}

	private static synchronized void start() throws Exception {
		if (server != null) return;
		server = new Server();
		ServerConnector connector = new ServerConnector(server);
		connector.setHost("127.0.0.1");
		connector.setPort(0);
		server.addConnector(connector);

		WebAppContext context = new WebAppContext();
		context.setContextPath("/prowave");
		context.setBaseResource(new ResourceCollection(Resource.newResource("src/main/webapp"), Resource.newResource("src/test/webapp")));
		context.setParentLoaderPriority(true);
		context.setInitParameter("prowave.debug.enabled", "true");
		context.setLogger(new StdErrLog("prowave") {
			public void info(String msg, Object... args) {
				LOG.append(msg).append('\n');
			}
		});
		// the TLDs of the class path: ProWAVE's classes or jar, MyFaces' and Tomahawk's jars
		context.setAttribute("org.eclipse.jetty.server.webapp.ContainerIncludeJarPattern",
				".*/001_prowave/target/classes/?$|.*/prowave-[^/]*\\.jar$|.*/myfaces-impl-[^/]*\\.jar$|.*/tomahawk-[^/]*\\.jar$");
		context.setAttribute("org.eclipse.jetty.containerInitializers",
				Collections.singletonList(new ContainerInitializer(new JettyJasperInitializer(), null)));
		context.setAttribute(InstanceManager.class.getName(), new SimpleInstanceManager());
		context.addBean(new org.eclipse.jetty.annotations.ServletContainerInitializersStarter(context), true);
		server.setHandler(context);
		server.start();
		base = new URL("http", "127.0.0.1", connector.getLocalPort(), "/prowave").toString();
		Runtime.getRuntime().addShutdownHook(new Thread() {
			public void run() {
				try { server.stop(); } catch (Exception e) { }
			}
		});
	}
}
