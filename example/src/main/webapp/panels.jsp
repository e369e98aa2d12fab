<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="http://www.tmaxsoft.com/prowave" prefix="pw" %>
<html>
<head><title>ProWAVE panels (JSP)</title></head>
<body>
<f:view>
	<h:form id="p">
		<pw:panelItem id="item" label="An item">JSP item</pw:panelItem>
		<pw:changePanel id="server" label="Next (server)" runType="server" panelChangeListener="#{panelBean.changed}">
			<pw:panelItem id="s0" label="Zero">Server zero</pw:panelItem>
			<pw:panelItem id="s1" label="One">Server one</pw:panelItem>
		</pw:changePanel>
		<pw:accordionPane id="acc" runType="client">
			<pw:panelItem id="ac0" label="First">Accordion first</pw:panelItem>
			<pw:panelItem id="ac1" label="Second">Accordion second</pw:panelItem>
		</pw:accordionPane>
		<pw:droppablePanel id="drop" accept="dropped" dropListener="#{panelBean.drop}">Drop here</pw:droppablePanel>
		<h:outputText id="changes" value="#{panelBean.changes}"/>
		<h:outputText id="dropped" value="#{panelBean.dropped}"/>
	</h:form>
</f:view>
</body>
</html>
