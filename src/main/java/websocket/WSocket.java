/*
 * Server endpoint at /websocket that relays each text message from one client to every other
 * connected client. Open sessions are kept in a static synchronized set shared by all endpoint
 * instances; a session is added on open and removed on close.
 */
package websocket;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import javax.websocket.OnClose;
import javax.websocket.OnError;
import javax.websocket.OnMessage;
import javax.websocket.OnOpen;
import javax.websocket.Session;
import javax.websocket.server.ServerEndpoint;

@ServerEndpoint(value = "/websocket")
public class WSocket {
	/**
	 * The container creates a new endpoint instance for each connection by default, so the set
	 * must be static to be shared, and the synchronized wrapper guards adds and removes that
	 * happen at the same time.
	 */
	private static final Set<Session> sessions= Collections.synchronizedSet(new HashSet<Session>());
	
    @OnOpen
    public void handleOpen(Session session){
    	System.out.println("클라이언트가 접속했습니다.");
	    System.out.println("WSocket 클래스의 handleOpen 메소드 호출 => session id : " + session.getId());
	    sessions.add(session);
	    System.out.println("세션 개수 : "+sessions.size());
    }    
    
    @OnClose
    public void handleClose(Session session){
    	System.out.println(session.getId() + "클라이언트가 연결을 해제했습니다.");
    	// Remove from set!
        sessions.remove(session);
        System.out.println("세션 개수  : " + sessions.size());
        
    }    
    
    @OnError
    public void handleError(Throwable t){
    	t.printStackTrace();
    }   
    
    @OnMessage
    public void handleMessage(String message,Session session){
    	System.out.println("현재 handleMessage메소드에 들어온 session id : " + session.getId());
    	System.out.println("WSocket 클래스의 handleMessage 메소드 호출 => 클라이언트가 보내온 메시지 : " + message);
    	try{

    		// iterate over all connections
    		int i = 0;
    		// Iterating over a copied array keeps the set's lock out of the send loop, and
    		// sessions that open or close during sending do not disturb the loop.
    		for (Session s : sessions.toArray(new Session[0])) {
    			System.out.println((++i) + "번째 : " + s.getId()); 
    			// Comparing session ids skips the sender, so a message is not echoed back to the
    			// client that sent it.
    			if(!s.getId().equals(session.getId()))
    			{
    				s.getBasicRemote().sendText(message);
    			}
    		}    		
    	} catch(Exception e){
    		e.printStackTrace();
    	}
    }   
    
    //세션 id와 message 를 출력한다
    public void sendAll(Session session, String message){
    	// Only prints the session id and the message; nothing is sent to clients.
    	System.out.println("WSocket 클래스의 sendAll 메소드 호출 => " + session.getId() + " : " + message);
    	
    }
}
