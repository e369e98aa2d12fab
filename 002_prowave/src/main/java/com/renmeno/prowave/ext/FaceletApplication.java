/*
 * Wraps another JSF Application and forwards every call to it, changing only how a view handler is
 * installed. When setViewHandler receives an AjaxViewHandler, the handler that it wraps is put
 * inside an anonymous FaceletViewHandler subclass. That subclass is put back inside a new
 * AjaxViewHandler before the wrapped application stores it. The subclass registers TagDecorator
 * with the Facelets compiler and uses the first suffix mapping in facelets.VIEW_MAPPINGS to decide
 * which view ids are Facelets pages. It keeps those ids as rendered ids and renames a .jsp id of a
 * new view to that suffix.
 */
package com.renmeno.prowave.ext;

import com.sun.facelets.FaceletViewHandler;
import com.renmeno.prowave.ajax.AjaxViewHandler;
import com.renmeno.prowave.decorator.TagDecorator;

import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.el.ELContextListener;
import javax.el.ELException;
import javax.el.ELResolver;
import javax.el.ExpressionFactory;
import javax.el.ValueExpression;
import javax.faces.FacesException;
import javax.faces.application.Application;
import javax.faces.application.NavigationHandler;
import javax.faces.application.StateManager;
import javax.faces.application.ViewHandler;
import javax.faces.component.UIComponent;
import javax.faces.component.UIViewRoot;
import javax.faces.context.FacesContext;
import javax.faces.convert.Converter;
import javax.faces.el.MethodBinding;
import javax.faces.el.PropertyResolver;
import javax.faces.el.ReferenceSyntaxException;
import javax.faces.el.ValueBinding;
import javax.faces.el.VariableResolver;
import javax.faces.event.ActionListener;
import javax.faces.validator.Validator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * An {@link Application} delegate which is responsible for injecting an {@link FaceletViewHandler}.
 * When an {@link AjaxViewHandler} is set, its wrapped {@link ViewHandler} is wrapped by a {@link FaceletViewHandler}
 * from <code>com.sun.facelets</code> package.
 * 
 */
public class FaceletApplication extends Application {
	private static final String PARAM_ISFACELET = "prowave.isFacelet";

	/**
	 * Shared by all instances; setViewHandler writes one info line each time it injects the
	 * Facelets handler.
	 */
	protected static final Log log = LogFactory.getLog(FaceletApplication.class);

	/**
	 * The application that receives every forwarded call; set once by the constructor and never
	 * replaced.
	 */
	private Application wrapped;

	/**
	 * No null check is made, so a null base makes the first forwarded call fail with a
	 * NullPointerException.
	 */
	public FaceletApplication(Application base) {
		wrapped = base;
	}

	@Override
	public void addComponent(String componentType, String componentClass) {
		// From here on each method passes its arguments and result straight through to the wrapped
		// application; only setViewHandler adds behaviour of its own.
		wrapped.addComponent(componentType, componentClass);
	}

	@Override
	public void addConverter(String converterId, String converterClass) {
		wrapped.addConverter(converterId, converterClass);
	}

	@Override
	public void addConverter(Class targetClass, String converterClass) {
		wrapped.addConverter(targetClass, converterClass);
	}

	@Override
	public void addValidator(String validatorId, String validatorClass) {
		wrapped.addValidator(validatorId, validatorClass);
	}

	@Override
	public UIComponent createComponent(String componentType) throws FacesException {
		return wrapped.createComponent(componentType);
	}

	@Override
	public UIComponent createComponent(ValueBinding componentBinding, FacesContext context, String componentType)
			throws FacesException {
		return wrapped.createComponent(componentBinding, context, componentType);
	}

	@Override
	public Converter createConverter(String converterId) {
		return wrapped.createConverter(converterId);
	}

	@Override
	public Converter createConverter(Class targetClass) {
		return wrapped.createConverter(targetClass);
	}

	@Override
	public MethodBinding createMethodBinding(String ref, Class[] params) throws ReferenceSyntaxException {
		return wrapped.createMethodBinding(ref, params);
	}

	@Override
	public Validator createValidator(String validatorId) throws FacesException {
		return wrapped.createValidator(validatorId);
	}

	@Override
	public ValueBinding createValueBinding(String ref) throws ReferenceSyntaxException {
		return wrapped.createValueBinding(ref);
	}

	@Override
	public ActionListener getActionListener() {
		return wrapped.getActionListener();
	}

	@Override
	public Iterator<String> getComponentTypes() {
		return wrapped.getComponentTypes();
	}

	@Override
	public Iterator<String> getConverterIds() {
		return wrapped.getConverterIds();
	}

	@Override
	public Iterator<Class> getConverterTypes() {
		return wrapped.getConverterTypes();
	}

	@Override
	public Locale getDefaultLocale() {
		return wrapped.getDefaultLocale();
	}

	@Override
	public String getDefaultRenderKitId() {
		return wrapped.getDefaultRenderKitId();
	}

	@Override
	public String getMessageBundle() {
		return wrapped.getMessageBundle();
	}

	@Override
	public NavigationHandler getNavigationHandler() {
		return wrapped.getNavigationHandler();
	}

	@Override
	public PropertyResolver getPropertyResolver() {
		return wrapped.getPropertyResolver();
	}

	@Override
	public StateManager getStateManager() {
		return wrapped.getStateManager();
	}

	@Override
	public Iterator<Locale> getSupportedLocales() {
		return wrapped.getSupportedLocales();
	}

	@Override
	public Iterator<String> getValidatorIds() {
		return wrapped.getValidatorIds();
	}

	@Override
	public VariableResolver getVariableResolver() {
		return wrapped.getVariableResolver();
	}

	@Override
	public ViewHandler getViewHandler() {
		// Returns what the wrapped application holds, so after an AjaxViewHandler was set this is
		// the new AjaxViewHandler around the Facelets handler, not the object passed in.
		return wrapped.getViewHandler();
	}

	@Override
	public void setActionListener(ActionListener listener) {
		wrapped.setActionListener(listener);
	}

	@Override
	public void setDefaultLocale(Locale locale) {
		wrapped.setDefaultLocale(locale);
	}

	@Override
	public void setDefaultRenderKitId(String renderKitId) {
		wrapped.setDefaultRenderKitId(renderKitId);
	}

	@Override
	public void setMessageBundle(String bundle) {
		wrapped.setMessageBundle(bundle);
	}

	@Override
	public void setNavigationHandler(NavigationHandler handler) {
		wrapped.setNavigationHandler(handler);
	}

	@Override
	public void setPropertyResolver(PropertyResolver resolver) {
		wrapped.setPropertyResolver(resolver);
	}

	@Override
	public void setStateManager(StateManager manager) {
		wrapped.setStateManager(manager);
	}

	@Override
	public void setSupportedLocales(Collection locales) {
		wrapped.setSupportedLocales(locales);
	}

	@Override
	public void setVariableResolver(VariableResolver resolver) {
		wrapped.setVariableResolver(resolver);
	}

	@Override
	public ResourceBundle getResourceBundle(FacesContext ctx, String name) {
		return wrapped.getResourceBundle(ctx, name);
	}

	@Override
	public void addELResolver(ELResolver resolver) {
		wrapped.addELResolver(resolver);
	}

	@Override
	public ELResolver getELResolver() {
		return wrapped.getELResolver();
	}

	@Override
	public UIComponent createComponent(ValueExpression componentExpression, FacesContext context, String componentType) {
		return wrapped.createComponent(componentExpression, context, componentType);
	}

	@Override
	public ExpressionFactory getExpressionFactory() {
		return wrapped.getExpressionFactory();
	}

	@Override
	public Object evaluateExpressionGet(FacesContext context, String expression, Class expectedType) throws ELException {
		return wrapped.evaluateExpressionGet(context, expression, expectedType);
	}

	@Override
	public void addELContextListener(ELContextListener listener) {
		wrapped.addELContextListener(listener);
	}

	@Override
	public void removeELContextListener(ELContextListener listener) {
		wrapped.removeELContextListener(listener);
	}

	@Override
	public ELContextListener[] getELContextListeners() {
		return wrapped.getELContextListeners();
	}

	@Override
	public void setViewHandler(ViewHandler viewHandler) {
		// Any other handler, including null, skips this block and is passed on unchanged by the
		// last line.
		if (viewHandler instanceof AjaxViewHandler) {
			// The Ajax handler's inner handler becomes the parent of the FaceletViewHandler, so
			// the resulting chain is Ajax, then Facelets, then the original base.
			final ViewHandler base = ((AjaxViewHandler) viewHandler).getWrapped();
			viewHandler = new AjaxViewHandler(new FaceletViewHandler(base) {
				// Cached suffix from the first view mapping, such as .xhtml; stays null while no
				// usable mapping is configured, so the lookup repeats on each call until one is
				// found.
				private String extension;

				// Decides whether a view id names a Facelets page by its suffix; only the first
				// entry of the semicolon-separated list is considered, and only if it starts with
				// an asterisk.
				private boolean isFacelet(FacesContext context, String viewId) {
					if (extension == null) {
						final String mappings = context.getExternalContext().getInitParameter("facelets.VIEW_MAPPINGS");
						// A missing parameter yields an empty array, so the length check below
						// skips the lookup.
						final String[] tokens = mappings != null ? mappings.split(";") : new String[0];
						if (tokens.length > 0) {
							String mapping = tokens[0].trim();
							if (mapping.startsWith("*")) {
								extension = mapping.substring(1);
							}
						}
					}
					// With no suffix every view id counts as non-Facelets and is handled by the
					// superclass alone.
					return extension != null && viewId.endsWith(extension);
				}

				/**
				 * New {@link TagDecorator} is added to perform decoration on resources.
				 */
				@Override
				protected void initializeCompiler(com.sun.facelets.compiler.Compiler c) {
					// Registered ahead of the superclass call, so TagDecorator is on the compiler
					// before the superclass's own initialization runs.
					c.addTagDecorator(new TagDecorator());
					super.initializeCompiler(c);
				}

				/**
				 * If the given viewId represents a Facelets view, it is rendered as is.
				 */
				@Override
				protected String getRenderedViewId(FacesContext context, String viewId) {
					// Bypassing the superclass keeps the id's own suffix for Facelets pages.
					return isFacelet(context, viewId) ? viewId : super.getRenderedViewId(context, viewId);
				}

				/**
				 * If the given viewId represents a Facelets view, a ".jsp" extension of the created view's id is
				 * replaced with the Facelets extension.
				 */
				@Override
				public UIViewRoot createView(FacesContext context, String viewId) {
					// Computed before super.createView so the check uses the requested id, and so
					// extension is filled in before it is appended below.
					final boolean isFacelet = isFacelet(context, viewId);
					final UIViewRoot root = super.createView(context, viewId);
					final String id = root.getViewId();
					if (isFacelet && id.endsWith(".jsp")) {
						// The last dot marks the suffix to drop: with extension .xhtml,
						// /pages/home.jsp becomes /pages/home.xhtml.
						root.setViewId(id.substring(0, id.lastIndexOf('.')) + extension);
					}
					
					return root;
				}
			});
			// Logs the class name of the handler that now sits under the Facelets layer.
			log.info("FaceletViewHandler is injected for ProWave application: " + base.getClass().getName());
		}
		// Both branches end here, so the wrapped application receives either the rebuilt chain or
		// the original handler.
		wrapped.setViewHandler(viewHandler);
	}
}
