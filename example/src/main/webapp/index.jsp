<% response.sendRedirect(request.getContextPath() + "/index.jsf"); %>
