package com.renmeno.prowave.example;

import java.net.URL;
import java.util.Collections;

import org.apache.tomcat.InstanceManager;
import org.apache.tomcat.SimpleInstanceManager;
import org.eclipse.jetty.apache.jsp.JettyJasperInitializer;
import org.eclipse.jetty.plus.annotation.ContainerInitializer;
import org.eclipse.jetty.server.Handler;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.server.handler.ContextHandlerCollection;
import org.eclipse.jetty.util.log.StdErrLog;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.After;
import org.junit.Before;

import com.gargoylesoftware.htmlunit.WebClient;
import com.gargoylesoftware.htmlunit.html.DomElement;
import com.gargoylesoftware.htmlunit.html.HtmlPage;

/**
 * Starts the example web application once per test run (and, for some tests, again at another context path
 * with other context parameters) in an embedded Jetty on a free port of 127.0.0.1, and gives each test an
 * HtmlUnit client.
 */
public abstract class WebAppTestBase {
	/** What the web application wrote to its log. */
	protected static final StringBuffer LOG = new StringBuffer();

	/**
	 * Static, so one server serves every test class in the JVM. It is stopped only by the shutdown
	 * hook.
	 */
	private static Server server;
	private static ContextHandlerCollection contexts;
	private static String base;

	protected WebClient client;

	@Before
	public void openClient() throws Exception {
		client = new WebClient();
		// Any script error in a page fails the test.
		client.getOptions().setThrowExceptionOnScriptError(true);
	}

	@After
	public void closeClient() {
		client.close();
	}

	/** The value of a script expression in the page. */
	protected static Object js(HtmlPage page, String script) {
		return page.executeJavaScript(script).getJavaScriptResult();
	}

	/** Whether the element is there and its style does not hide it. */
	protected static boolean shown(DomElement element) {
		// Spaces are removed first, so both "display: none" and "display:none" count as hidden.
		return element != null && !element.getAttribute("style").replace(" ", "").contains("display:none");
	}

	/** The path in the example application. */
	protected String url(String path) throws Exception {
		return url("/prowave", null, path);
	}

	/** The path in the example application at contextPath, started (once) with the given override descriptor. */
	protected static synchronized String url(String contextPath, String overrideDescriptor, String path) throws Exception {
		if (server == null) {
			server = new Server();
			ServerConnector connector = new ServerConnector(server);
			connector.setHost("127.0.0.1");
			// Port 0 takes a free port. The real port is only known after start, when base is
			// built from it.
			connector.setPort(0);
			server.addConnector(connector);
			contexts = new ContextHandlerCollection();
			server.setHandler(contexts);
			server.start();
			base = new URL("http", "127.0.0.1", connector.getLocalPort(), "").toString();
			Runtime.getRuntime().addShutdownHook(new Thread() {
				public void run() {
					try { server.stop(); } catch (Exception e) { }
				}
			});
		}
		// Each context path starts once. A later call with another override descriptor for the
		// same path has no effect.
		if (!started(contextPath)) {
			WebAppContext context = webApp(contextPath);
			if (overrideDescriptor != null) context.setOverrideDescriptor(overrideDescriptor);
			contexts.addHandler(context);
			context.start();
		}
		return base + contextPath + path;
	}

	private static boolean started(String contextPath) {
		Handler[] handlers = contexts.getHandlers();
		for (int i = 0; handlers != null && i < handlers.length; i++) {
			// The cast holds because only webApp contexts are ever added to contexts.
			if (contextPath.equals(((WebAppContext) handlers[i]).getContextPath())) return true;
		}
		return false;
	}

	private static WebAppContext webApp(String contextPath) throws Exception {
		WebAppContext context = new WebAppContext();
		context.setContextPath(contextPath);
		// Relative to the working directory, so tests must run from the example module.
		context.setResourceBase("src/main/webapp");
		context.setParentLoaderPriority(true);
		context.setInitParameter("prowave.debug.enabled", "true");
		// Only info and warn messages go to LOG. Other levels stay with StdErrLog.
		context.setLogger(new StdErrLog("prowave") {
			public void info(String msg, Object... args) {
				LOG.append(msg).append('\n');
			}

			public void warn(String msg, Throwable thrown) {
				LOG.append(msg).append('\n');
			}
		});
		// the TLDs of the class path: ProWAVE's classes or jar, MyFaces' and Tomahawk's jars
		context.setAttribute("org.eclipse.jetty.server.webapp.ContainerIncludeJarPattern",
				".*/001_prowave/target/classes/?$|.*/prowave-[^/]*\\.jar$|.*/myfaces-impl-[^/]*\\.jar$|.*/tomahawk-[^/]*\\.jar$");
		// Jasper initializer for JSP pages. It needs the InstanceManager below, and the starter
		// bean runs it when the context starts.
		context.setAttribute("org.eclipse.jetty.containerInitializers",
				Collections.singletonList(new ContainerInitializer(new JettyJasperInitializer(), null)));
		context.setAttribute(InstanceManager.class.getName(), new SimpleInstanceManager());
		context.addBean(new org.eclipse.jetty.annotations.ServletContainerInitializersStarter(context), true);
		return context;
	}
}
