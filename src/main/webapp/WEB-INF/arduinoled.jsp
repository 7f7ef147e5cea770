<%@ page language="java" contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>아두이노 LED</title>
</head>
<body>
	<h1>아두이노 LED</h1>
	<input type="text" id="message">
	<button onclick="send()">보내기</button>
	<h2>받은 메세지</h2>
	<ul id="messages"></ul>
	<script>
		var url = "ws://" + location.host + "<%= request.getContextPath() %>/websocket";
		var ws = new WebSocket(url);
		ws.onmessage = function(event) {
			var li = document.createElement("li");
			li.textContent = event.data;
			document.getElementById("messages").appendChild(li);
		};
		function send() {
			ws.send(document.getElementById("message").value);
		}
	</script>
</body>
</html>
