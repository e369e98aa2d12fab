<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="http://www.tmaxsoft.com/prowave" prefix="pw" %>
<html>
<head><title>ProWAVE combo box (JSP)</title></head>
<body>
<f:view>
	<h:form id="c">
		<pw:comboBox id="single" value="#{comboBean.fruit}">
			<f:selectItem itemValue="apple" itemLabel="Apple"/>
			<f:selectItem itemValue="pear" itemLabel="Pear"/>
		</pw:comboBox>
		<pw:selectOrderlist id="order" value="#{comboBean.order}"><f:selectItems value="#{comboBean.numbers}"/></pw:selectOrderlist>
		<pw:selectManyShuttle id="shuttle" value="#{comboBean.chosen}"><f:selectItems value="#{comboBean.colours}"/></pw:selectManyShuttle>
		<h:commandButton id="send" value="Send"/>
		<h:outputText id="result" value="#{comboBean.result}"/>
	</h:form>
</f:view>
</body>
</html>
