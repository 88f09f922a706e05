package app.network.error;

import g4.ContentTypes;
import g4.HttpException;
import g4.HttpResponse;

import java.io.IOException;

import k4.DataRecyclerAdapter;
import k4.TokenType;
import k4.TreeParser;

import lombok.val;

import m4.Checks;
import m4.Separators;
import m4.Strings;

public class ApiException extends HttpException {
	public ApiException(Builder builder, ErrorNode errors) {
		super(builder);
	}

	// Reads the "error" entry of a JSON error body (plain text or object) into the exception's details.
	public static ApiException fromResponse(DataRecyclerAdapter adapter, HttpResponse response) {
		val builder=new Builder(response.getStatusCode(), response.getStatusMessage(), response.getHeaders());
		Checks.notNull(adapter);
		String body=null;
		ErrorNode errors=null;
		try {
			// Only a non-empty JSON body is parsed. Any other response uses response.getMessage()
			// as the detail text.
			if(!response.isEmpty()&&ContentTypes.matches("application/json; charset=UTF-8", response.getContentType())&&response.getContent()!=null) {
				TreeParser node=null;
				try {
					node=adapter.readTree(response.getContent());
					TokenType token=node.currentToken();
					if(token==null)
						token=node.nextToken();
					if(token!=null) {
						// After the seek, the current token gives the shape of the error entry. A
						// shape other than string or object leaves body null.
						node.seekField("error");
						if(node.currentToken()==TokenType.VALUE_STRING)
							body=node.getText();
						else if(node.currentToken()==TokenType.START_OBJECT) {
							errors=node.readValue(ErrorNode.class);
							body=errors.toPrettyString();
						}
					}
				} catch(final IOException e) {
					e.printStackTrace();
				} finally {
					// If readTree failed, nothing owns the content, so the response is closed.
					// Otherwise the parser is closed unless an ErrorNode was read from it.
					if(node==null)
						response.close();
					else if(errors==null)
						node.close();
				}
			} else
				body=response.getMessage();
		} catch(final IOException e) {
			e.printStackTrace();
		}
		val message=buildMessage(response);

		// An empty or missing error entry leaves the message exactly as buildMessage produced it
		// and sets no details.
		if(!Strings.isEmpty(body)) {
			message.append(Separators.SEPARATOR).append(body);
			builder.withDetails(body);
		}

		builder.withMessage(message.toString());

		return new ApiException(builder, errors);
	}
}
