<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="http://www.tmaxsoft.com/prowave" prefix="pw" %>
<html>
<head><title>ProWAVE page tags (JSP)</title></head>
<body>
<f:view>
	<pw:javascript>window.inline = 'jsp';</pw:javascript>
	<pw:metadata name="description" content="ProWAVE JSP page tags"/>
	<h:form id="a" enctype="multipart/form-data">
		<pw:fileAttach id="files" value="#{fileBean.files}" maxAttachCount="2" dynamic="false"/>
		<h:commandButton id="send" value="Send"/>
		<h:outputText id="received" value="#{fileBean.received}"/>
	</h:form>
</f:view>
</body>
</html>
