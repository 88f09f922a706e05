package app.network.error;

import com.google.api.client.http.HttpMediaType;
import com.google.api.client.http.HttpResponseException;
import com.google.api.client.http.HttpResponse;

import java.io.IOException;

import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.JsonToken;
import com.google.api.client.json.JsonParser;

import com.google.api.client.util.Preconditions;
import com.google.api.client.util.StringUtils;
import com.google.api.client.util.Strings;

public class ApiException extends HttpResponseException {
	public ApiException(Builder builder, ErrorNode errors) {
		super(builder);
	}

	// Reads the "error" entry of a JSON error body (plain text or object) into the exception's details.
	public static ApiException fromResponse(JsonFactory jsonFactory, HttpResponse response) {
		Builder builder=new Builder(response.getStatusCode(), response.getStatusMessage(), response.getHeaders());
		Preconditions.checkNotNull(jsonFactory);
		String body=null;
		ErrorNode errors=null;
		try {
			// Only a non-empty JSON body is parsed. Any other response uses response.parseAsString()
			// as the detail text.
			if(!response.isSuccessStatusCode()&&HttpMediaType.equalsIgnoreParameters("application/json; charset=UTF-8", response.getContentType())&&response.getContent()!=null) {
				JsonParser parser=null;
				try {
					parser=jsonFactory.createJsonParser(response.getContent());
					JsonToken token=parser.getCurrentToken();
					if(token==null)
						token=parser.nextToken();
					if(token!=null) {
						// After skipToKey, the current token gives the shape of the error entry. A
						// shape other than string or object leaves body null.
						parser.skipToKey("error");
						if(parser.getCurrentToken()==JsonToken.VALUE_STRING)
							body=parser.getText();
						else if(parser.getCurrentToken()==JsonToken.START_OBJECT) {
							errors=parser.parseAndClose(ErrorNode.class);
							body=errors.toPrettyString();
						}
					}
				} catch(final IOException e) {
					e.printStackTrace();
				} finally {
					// If createJsonParser failed, nothing owns the content, so the response is closed.
					// Otherwise the parser is closed unless an ErrorNode was read from it.
					if(parser==null)
						response.ignore();
					else if(errors==null)
						parser.close();
				}
			} else
				body=response.parseAsString();
		} catch(final IOException e) {
			e.printStackTrace();
		}
		StringBuilder message=computeMessageBuffer(response);

		// An empty or missing error entry leaves the message exactly as computeMessageBuffer produced it
		// and sets no details.
		if(!Strings.isNullOrEmpty(body)) {
			message.append(StringUtils.LINE_SEPARATOR).append(body);
			builder.setContent(body);
		}

		builder.setMessage(message.toString());

		return new ApiException(builder, errors);
	}
}
