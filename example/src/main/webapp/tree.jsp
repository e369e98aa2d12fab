<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="http://www.tmaxsoft.com/prowave" prefix="pw" %>
<html>
<head><title>ProWAVE tree (JSP)</title></head>
<body>
<f:view>
	<h:form id="t">
		<pw:tree id="tree" value="#{treeBean.root}" expandLevel="2" actionListener="#{treeBean.clicked}" expandListener="#{treeBean.expand}">
			<pw:treeNode type="file">
				<pw:contextMenu name="Open it" actionType="open" actionListener="#{treeBean.clicked}"/>
			</pw:treeNode>
		</pw:tree>
		<h:outputText id="log" value="#{treeBean.log}"/>
	</h:form>
</f:view>
</body>
</html>
