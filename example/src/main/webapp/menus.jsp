<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="http://www.tmaxsoft.com/prowave" prefix="pw" %>
<html>
<head><title>ProWAVE menus (JSP)</title></head>
<body>
<f:view>
	<h:form id="m">
		<pw:barMenu id="bar" selectionListener="#{menuBean.selected}">
			<pw:menuItems value="#{menuBean.items}"/>
		</pw:barMenu>
		<pw:tabMenu id="tabs" selectionListener="#{menuBean.selected}">
			<pw:menuItems value="#{menuBean.items}"/>
		</pw:tabMenu>
		<pw:breadcrumb id="crumb" for="tabs"/>
		<h:outputText id="log" value="#{menuBean.log}"/>
	</h:form>
</f:view>
</body>
</html>
