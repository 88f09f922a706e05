// Stand-in for Google's Drive server (the Drive v3 REST API at www.googleapis.com): a transport that
// answers, from a folder on disk, the requests the real Drive client library sends for DriveHelper:
// files.list with its q filter, files.create (metadata), files.get with alt=media, and files.update
// with new content as a resumable upload. Each account (the bearer token GoogleAccountCredential
// sends) has its own folder under the system property "google.drive.standin.dir" (default:
// <java.io.tmpdir>/google-drive-standin); each file is <id>.json (metadata) and <id>.media (content).
package com.google.api.client.extensions.android.http;

import com.google.api.client.http.GenericUrl;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.http.LowLevelHttpRequest;
import com.google.api.client.http.LowLevelHttpResponse;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.client.util.DateTime;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.stream.Stream;
import java.util.zip.GZIPInputStream;

class LocalDriveTransport extends HttpTransport {
    private static final String FILES = "/drive/v3/files";
    private static final String UPLOAD = "/upload/drive/v3/files/";
    private static final GsonFactory JSON = GsonFactory.getDefaultInstance();
    /** Resumable upload sessions: upload_id to the metadata sent when the session opened. */
    private static final Map<String, File> sessions = new HashMap<>();

    @Override
    public boolean supportsMethod(String method) {
        return true;
    }

    @Override
    protected LowLevelHttpRequest buildRequest(String method, String url) {
        return new LowLevelHttpRequest() {
            final Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

            @Override
            public void addHeader(String name, String value) {
                headers.put(name, value);
            }

            @Override
            public LowLevelHttpResponse execute() throws IOException {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                if (getStreamingContent() != null) getStreamingContent().writeTo(out);
                byte[] body = out.toByteArray();
                if ("gzip".equals(getContentEncoding())) body = readAll(new GZIPInputStream(new ByteArrayInputStream(body)));
                String verb = headers.getOrDefault("X-HTTP-Method-Override", method);
                String auth = headers.getOrDefault("Authorization", "");
                // Any non-empty bearer token without a slash is accepted and names the account
                // folder; Drive checks the token itself and answers 401 for one it does not know.
                if (!auth.startsWith("Bearer ") || auth.contains("/") || auth.length() == 7) {
                    return error(401, "Request had invalid authentication credentials.");
                }
                synchronized (LocalDriveTransport.class) {
                    return serve(verb, new GenericUrl(url), body, accountDir(auth.substring(7)));
                }
            }
        };
    }

    private static Path accountDir(String account) throws IOException {
        String root = System.getProperty("google.drive.standin.dir",
                Paths.get(System.getProperty("java.io.tmpdir"), "google-drive-standin").toString());
        return Files.createDirectories(Paths.get(root, account));
    }

    private static LowLevelHttpResponse serve(String verb, GenericUrl url, byte[] body, Path dir) throws IOException {
        String path = url.getRawPath().replaceFirst("^/download/", "/");
        if (path.equals(FILES) && verb.equals("GET")) {
            List<File> found = new ArrayList<>();
            Query query;
            try {
                query = new Query((String) url.getFirst("q"));
            } catch (IllegalArgumentException e) {
                return error(400, e.getMessage());
            }
            for (File file : allFiles(dir)) if (query.matches(file)) found.add(file);
            // Every match comes back in one page with no nextPageToken, where Drive pages
            // files.list results, 100 to a page by default.
            return json(200, new FileList().setFiles(found));
        }
        if (path.equals(FILES) && verb.equals("POST")) {
            File file = JSON.fromInputStream(new ByteArrayInputStream(body), StandardCharsets.UTF_8, File.class);
            if (file.getParents() == null) file.setParents(Collections.singletonList("root"));
            for (String parent : file.getParents()) {
                if (!parent.equals("root") && !Files.exists(dir.resolve(parent + ".json"))) return notFound(parent);
            }
            file.setId(UUID.randomUUID().toString().replace("-", ""))
                    .setKind("drive#file")
                    .setTrashed(false)
                    .setCreatedTime(new DateTime(System.currentTimeMillis()));
            if (file.getMimeType() == null) file.setMimeType("application/octet-stream");
            Files.write(dir.resolve(file.getId() + ".media"), new byte[0]);
            return json(200, save(dir, file));
        }
        if (path.startsWith(FILES + "/") && verb.equals("GET")) {
            String id = path.substring(FILES.length() + 1);
            File file = load(dir, id);
            if (file == null) return notFound(id);
            if (!"media".equals(url.getFirst("alt"))) return json(200, file);
            return new Response(200, "application/octet-stream", Files.readAllBytes(dir.resolve(id + ".media")), null);
        }
        if (path.startsWith(UPLOAD) && "resumable".equals(url.getFirst("uploadType"))) {
            String id = path.substring(UPLOAD.length());
            File file = load(dir, id);
            if (file == null) return notFound(id);
            String session = (String) url.getFirst("upload_id");
            if (session == null && verb.equals("PATCH")) {
                File metadata = body.length == 0 ? new File()
                        : JSON.fromInputStream(new ByteArrayInputStream(body), StandardCharsets.UTF_8, File.class);
                session = UUID.randomUUID().toString();
                sessions.put(session, metadata);
                url.set("upload_id", session);
                return new Response(200, null, new byte[0], url.build());
            }
            // The first PUT closes the session and its whole body becomes the content:
            // Content-Range is not read and no 308 answer is given for a partial chunk, unlike a
            // Drive resumable upload.
            File metadata = sessions.remove(session);
            if (metadata == null || !verb.equals("PUT")) return error(404, "Upload session not found.");
            // Only name and mimeType are taken from the session metadata, while Drive's update
            // applies each writable field it is sent, trashed included.
            if (metadata.getName() != null) file.setName(metadata.getName());
            if (metadata.getMimeType() != null) file.setMimeType(metadata.getMimeType());
            Files.write(dir.resolve(id + ".media"), body);
            return json(200, save(dir, file));
        }
        // Requests Drive does serve, such as files.delete or files.copy, get 400 here.
        return error(400, "Not answered by the Drive stand-in: " + verb + " " + path);
    }

    private static List<File> allFiles(Path dir) throws IOException {
        List<File> files = new ArrayList<>();
        try (Stream<Path> paths = Files.list(dir)) {
            for (Path path : (Iterable<Path>) paths::iterator) {
                String name = path.getFileName().toString();
                if (name.endsWith(".json")) files.add(load(dir, name.substring(0, name.length() - 5)));
            }
        }
        files.sort(Comparator.comparingLong(f -> f.getCreatedTime().getValue()));
        return files;
    }

    private static File load(Path dir, String id) throws IOException {
        Path path = dir.resolve(id + ".json");
        if (id.contains("/") || !Files.exists(path)) return null;
        try (InputStream in = Files.newInputStream(path)) {
            return JSON.fromInputStream(in, StandardCharsets.UTF_8, File.class);
        }
    }

    private static File save(Path dir, File file) throws IOException {
        Files.write(dir.resolve(file.getId() + ".json"), JSON.toByteArray(file));
        return file;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static Response json(int status, Object content) throws IOException {
        return new Response(status, "application/json; charset=UTF-8", JSON.toByteArray(content), null);
    }

    private static Response notFound(String id) throws IOException {
        return error(404, "File not found: " + id + ".");
    }

    private static Response error(int status, String message) throws IOException {
        Map<String, Object> error = new HashMap<>();
        error.put("code", status);
        error.put("message", message);
        return json(status, Collections.singletonMap("error", error));
    }

    /**
     * The q filter: clauses joined by "and", each `field = value` or `field != value`, on name and
     * mimeType (quoted strings, backslash escapes) and trashed (true/false).
     */
    private static final class Query {
        private final List<String[]> clauses = new ArrayList<>();
        private final String q;
        private int pos;

        /**
         * Drive's q also takes other fields and operators, such as contains, or, not and 'in
         * parents'; any of these fails here with 400.
         */
        Query(String filter) {
            q = filter == null ? "" : filter;
            skipSpaces();
            while (pos < q.length()) {
                if (!clauses.isEmpty() && !word().equals("and")) throw invalid();
                String field = word();
                skipSpaces();
                String op = q.startsWith("!=", pos) ? "!=" : q.startsWith("=", pos) ? "=" : null;
                if (op == null || !(field.equals("name") || field.equals("mimeType") || field.equals("trashed"))) {
                    throw invalid();
                }
                pos += op.length();
                skipSpaces();
                String value = field.equals("trashed") ? word() : string();
                if (field.equals("trashed") && !value.equals("true") && !value.equals("false")) throw invalid();
                clauses.add(new String[] {field, op, value});
                skipSpaces();
            }
        }

        boolean matches(File file) {
            for (String[] clause : clauses) {
                String actual = clause[0].equals("name") ? file.getName()
                        : clause[0].equals("mimeType") ? file.getMimeType()
                        : String.valueOf(Boolean.TRUE.equals(file.getTrashed()));
                if (clause[2].equals(actual) != clause[1].equals("=")) return false;
            }
            return true;
        }

        private String word() {
            skipSpaces();
            int start = pos;
            while (pos < q.length() && Character.isLetter(q.charAt(pos))) pos++;
            return q.substring(start, pos);
        }

        private String string() {
            if (pos >= q.length() || q.charAt(pos) != '\'') throw invalid();
            StringBuilder value = new StringBuilder();
            for (pos++; pos < q.length() && q.charAt(pos) != '\''; pos++) {
                if (q.charAt(pos) == '\\' && pos + 1 < q.length()) pos++;
                value.append(q.charAt(pos));
            }
            if (pos++ >= q.length()) throw invalid();
            return value.toString();
        }

        private void skipSpaces() {
            while (pos < q.length() && q.charAt(pos) == ' ') pos++;
        }

        private IllegalArgumentException invalid() {
            return new IllegalArgumentException("Invalid Value: q = " + q);
        }
    }

    private static final class Response extends LowLevelHttpResponse {
        private final int status;
        private final String contentType;
        private final byte[] content;
        private final String location;

        Response(int status, String contentType, byte[] content, String location) {
            this.status = status;
            this.contentType = contentType;
            this.content = content;
            this.location = location;
        }

        @Override
        public InputStream getContent() {
            return new ByteArrayInputStream(content);
        }

        @Override
        public String getContentEncoding() {
            return null;
        }

        @Override
        public long getContentLength() {
            return content.length;
        }

        @Override
        public String getContentType() {
            return contentType;
        }

        @Override
        public String getStatusLine() {
            return "HTTP/1.1 " + status + " " + getReasonPhrase();
        }

        @Override
        public int getStatusCode() {
            return status;
        }

        @Override
        public String getReasonPhrase() {
            return status == 200 ? "OK" : status == 400 ? "Bad Request" : status == 401 ? "Unauthorized" : "Not Found";
        }

        @Override
        public int getHeaderCount() {
            return location == null ? 0 : 1;
        }

        @Override
        public String getHeaderName(int index) {
            return "Location";
        }

        @Override
        public String getHeaderValue(int index) {
            return location;
        }
    }
}
