<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="http://www.tmaxsoft.com/prowave" prefix="pw" %>
<html>
<head><title>ProWAVE dialogs (JSP)</title></head>
<body>
<f:view>
	<h:form id="d">
		<pw:popupDialog id="info" dialogName="infoDialog" dialogTitle="Information" popupLinkLabel="Open the dialog" toggleDuration="10">
			<h:outputText value="JSP information"/>
		</pw:popupDialog>
		<pw:alertDialog id="alert" dialogName="alertBox" okLabel="Fine" popupLinkLabel="Alert" toggleDuration="10">Alert</pw:alertDialog>
		<pw:confirmDialog id="confirm" dialogName="confirmBox" popupLinkLabel="Confirm" toggleDuration="10">Sure?</pw:confirmDialog>
		<pw:popupWindow id="window" dialogName="win" popupLinkLabel="Open the window" toggleDuration="10">Window</pw:popupWindow>
	</h:form>
</f:view>
</body>
</html>
