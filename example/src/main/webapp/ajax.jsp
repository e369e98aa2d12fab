<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="http://www.tmaxsoft.com/prowave" prefix="pw" %>
<html>
<head><title>ProWAVE Ajax (JSP)</title></head>
<body>
<f:view>
	<h1>pw:ajaxSupport as a JSP tag</h1>
	<h:form id="f">
		<h:inputText id="name" value="#{ajaxBean.name}">
			<pw:ajaxSupport event="onchange" accept="greeting" actionListener="#{ajaxBean.listen}" action="#{ajaxBean.act}"/>
		</h:inputText>
		<h:outputText id="greeting" value="Hello #{ajaxBean.name} (#{ajaxBean.count}) #{ajaxBean.log}"/>
	</h:form>
</f:view>
</body>
</html>
