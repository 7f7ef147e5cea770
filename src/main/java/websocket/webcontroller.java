/*
 * Servlet at /websocketcomm that forwards every request to the arduinoled.jsp page under WEB-INF,
 * which clients cannot request directly. The last path segment is read as a command, but both
 * branches forward to the same page.
 */
package websocket;

import java.io.IOException;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Servlet implementation class webcontroller
 */
@WebServlet("/websocketcomm")
public class webcontroller extends HttpServlet {
	
	private static final long serialVersionUID = 1L;

    /**
     * Default constructor. 
     */
    public webcontroller() {
    }

	/**
	 * @see HttpServlet#service(HttpServletRequest request, HttpServletResponse response)
	 */
	
	protected void service(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		
		// getSession creates an HTTP session if the request has none.
		request.getSession();

		String url = request.getRequestURI(); // 날아온 주소중에서 브라우저 주소의 주소 
		String ctx = request.getContextPath();  // 프로젝트 명
		String subPath = url.substring(ctx.length());
		
		// Takes the text after the last slash, so the URI /ctx/websocketcomm gives websocketcomm.
		String command = url.substring(url.lastIndexOf('/') + 1);
		
		System.out.println("subPath : " + command);
		
		if(command.equals("led")) {
			RequestDispatcher rd = request.getRequestDispatcher("/WEB-INF/arduinoled.jsp");
			rd.forward(request, response);
		}else {
			RequestDispatcher rd = request.getRequestDispatcher("/WEB-INF/arduinoled.jsp");
			rd.forward(request, response);
		}
	
	}
	
	
	
}
