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
		//받기 전용 웹소켓
		var receiver = new WebSocket(url);
		receiver.onmessage = function(event) {
			var li = document.createElement("li");
			li.textContent = event.data;
			document.getElementById("messages").appendChild(li);
		};
		//서버가 보낸 쪽 세션을 닫으므로 메세지마다 새 웹소켓으로 보낸다
		function send() {
			var text = document.getElementById("message").value;
			var sender = new WebSocket(url);
			sender.onopen = function() {
				sender.send(text);
			};
		}
	</script>
</body>
</html>
