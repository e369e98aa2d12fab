<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="http://www.tmaxsoft.com/prowave" prefix="pw" %>
<html>
<head><title>ProWAVE validators (JSP)</title></head>
<body>
<f:view>
	<h:form id="v">
		<h:inputText id="date" value="#{values.date}">
			<f:convertDateTime pattern="yyyy/MM/dd"/>
			<pw:validateDateRange minimum="2020/01/01" maximum="2020/12/31"/>
		</h:inputText><h:message id="dateMessage" for="date"/>
		<h:inputText id="email" value="#{values.email}"><pw:validateEmail/></h:inputText><h:message id="emailMessage" for="email"/>
		<h:inputText id="isbn" value="#{values.isbn}"><pw:validateISBN/></h:inputText><h:message id="isbnMessage" for="isbn"/>
		<h:inputText id="url" value="#{values.url}"><pw:validateUrl/></h:inputText><h:message id="urlMessage" for="url"/>
		<h:commandButton id="send" value="Send"/>
	</h:form>
</f:view>
</body>
</html>
