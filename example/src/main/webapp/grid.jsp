<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t" %>
<%@ taglib uri="http://www.tmaxsoft.com/prowave" prefix="pw" %>
<html>
<head><title>ProWAVE data grid (JSP)</title></head>
<body>
<f:view>
	<h:form id="g">
		<pw:dataGrid id="grid" value="#{gridBean.fruits}" var="f" visibleRows="2" columnHide="true">
			<pw:columnGroup><t:column colspan="2">Fruit</t:column></pw:columnGroup>
			<t:column><f:facet name="header"><h:outputText value="Name"/></f:facet><h:outputText value="#{f.name}"/></t:column>
			<t:column><f:facet name="header"><h:outputText value="Size"/></f:facet><h:outputText value="#{f.size}"/></t:column>
		</pw:dataGrid>
		<t:dataTable id="table" value="#{gridBean.many}" var="t" rows="5">
			<t:column><h:outputText value="#{t.name}"/></t:column>
		</t:dataTable>
		<pw:dataPager id="pager" for="table" paginator="true"/>
	</h:form>
</f:view>
</body>
</html>
