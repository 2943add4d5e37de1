// Stand-in for the bank, which is not available here: its front end for detail queries (HTTP) and its receipt store (SFTP).
package host;

import com.google.common.io.ByteStreams;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import kd.ebg.egf.common.utils.xml.JDomUtils;

import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.apache.sshd.common.file.virtualfs.VirtualFileSystemFactory;
import org.apache.sshd.sftp.server.SftpSubsystemFactory;
import org.jdom2.Element;
import org.jdom2.input.SAXBuilder;

/** Serves bank.data/details.csv on bank.port and bank.data/receipts on sftp.port. */
public class BankFrontEnd {

    public static void main(String[] args) throws Exception {
        Path data = Paths.get(System.getProperty("bank.data", "stubs/bank"));
        startHttp(Integer.getInteger("bank.port", 8601), data);
        startSftp(Integer.getInteger("sftp.port", 2222), data.resolve("receipts"));
        System.out.println("bank stand-in: HTTP on " + Integer.getInteger("bank.port", 8601) + ", SFTP on " + Integer.getInteger("sftp.port", 2222) + ", data in " + data);
        Thread.currentThread().join();
    }

    public static HttpServer startHttp(int port, Path data) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/FrontEnd/FrontEndServlet", exchange -> {
            byte[] body;
            try {
                body = answer(ByteStreams.toByteArray(exchange.getRequestBody()), data);
            } catch (Exception e) {
                throw new IOException(e);
            }
            exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    /** One page of the account's rows between the two dates, bank.pageSize rows a page. */
    static byte[] answer(byte[] request, Path data) throws Exception {
        Element query = new SAXBuilder().build(new ByteArrayInputStream(request)).getRootElement().getChild("QueryReq");
        Element content = query.getChild("QueryContent");
        String accNo = content.getChildText("AccountNo");
        LocalDate start = LocalDate.parse(content.getChildText("ExcuteDateStart"));
        LocalDate end = LocalDate.parse(content.getChildText("ExcuteDateEnd"));
        int page = Integer.parseInt(content.getChildText("QueryPageNumber"));
        int pageSize = Integer.getInteger("bank.pageSize", 2);
        System.out.println("bank: account " + accNo + ", OperationType " + query.getChildText("OperationType") + ", page " + page);

        List<String[]> account = Files.readAllLines(data.resolve("details.csv"), StandardCharsets.UTF_8).stream()
                .map(line -> line.split(",", -1)).filter(f -> f[0].equals(accNo)).collect(Collectors.toList());
        Element root = JDomUtils.createRoot("Iss_Itreasury");
        Element ren = JDomUtils.addChild(root, "QueryRen");
        if (account.isEmpty()) {
            JDomUtils.addChild(ren, "ProcessCode", "1001");
            JDomUtils.addChild(ren, "ProcessDesc", "no such account: " + accNo);
        } else {
            List<String[]> rows = account.stream().filter(f -> !LocalDate.parse(f[1]).isBefore(start) && !LocalDate.parse(f[1]).isAfter(end))
                    .collect(Collectors.toList());
            List<String[]> pageRows = rows.subList(Math.min(rows.size(), (page - 1) * pageSize), Math.min(rows.size(), page * pageSize));
            JDomUtils.addChild(ren, "ProcessCode", "0000");
            JDomUtils.addChild(ren, "TotalCount", String.valueOf(rows.size()));
            JDomUtils.addChild(ren, "CurCount", String.valueOf(pageRows.size()));
            JDomUtils.addChild(ren, "QueryNextPage", String.valueOf(page * pageSize < rows.size() ? page + 1 : 0));
            for (String[] f : pageRows) {
                Element row = JDomUtils.addChild(ren, "RenContent");
                JDomUtils.addChild(row, "TransNo", f[2]);
                JDomUtils.addChild(row, "AccountNo", f[0]);
                JDomUtils.addChild(row, "TransDirection", f[3]);
                JDomUtils.addChild(row, "Amount", String.format(Locale.ROOT, "%,.2f", new BigDecimal(f[4])));
                JDomUtils.addChild(row, "CurrencyCode", f[5]);
                JDomUtils.addChild(row, "OppAccountNo", f[6]);
                JDomUtils.addChild(row, "OppAccountName", f[7]);
                JDomUtils.addChild(row, "OppOpenBankName", f[8]);
                JDomUtils.addChild(row, "AbstractContent", f[9]);
            }
        }
        return JDomUtils.root2String(root, "UTF-8").getBytes(StandardCharsets.UTF_8);
    }

    public static SshServer startSftp(int port, Path root) throws IOException {
        SshServer sshd = SshServer.setUpDefaultServer();
        sshd.setHost("localhost");
        sshd.setPort(port);
        sshd.setKeyPairProvider(new SimpleGeneratorHostKeyProvider());
        sshd.setPasswordAuthenticator((user, password, session) -> user.equals(System.getProperty("sftp.user", "receipt"))
                && password.equals(System.getProperty("sftp.password", "receipt")));
        sshd.setSubsystemFactories(Collections.singletonList(new SftpSubsystemFactory()));
        sshd.setFileSystemFactory(new VirtualFileSystemFactory(root.toAbsolutePath()));
        sshd.start();
        return sshd;
    }
}
