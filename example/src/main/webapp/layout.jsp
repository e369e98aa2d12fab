<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://www.tmaxsoft.com/prowave" prefix="pw" %>
<html>
<head><title>ProWAVE layout (JSP)</title></head>
<body>
<f:view>
	<pw:layout id="stack" type="stack" split="true" collapsible="true" hgap="4">
		<pw:layer id="s1" height="40px">First</pw:layer>
		<pw:layer id="s2" height="40px">Second</pw:layer>
	</pw:layout>
	<pw:splitter id="bar" split="true"/>
</f:view>
</body>
</html>
