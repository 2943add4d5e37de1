// Stand-in for the host framework.
package kd.ebg.receipt.common.framework.receipt.util;

import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;
import com.jcraft.jsch.SftpException;

import java.io.File;

/** SFTP on jsch, with the sftp.host, sftp.port, sftp.user and sftp.password settings. */
public class SFTPUtils {
    private static final SFTPUtils INSTANCE = new SFTPUtils();

    public static SFTPUtils getInstance() {
        return INSTANCE;
    }

    public ChannelSftp getSftp() {
        try {
            Session session = new JSch().getSession(System.getProperty("sftp.user", "receipt"),
                    System.getProperty("sftp.host", "localhost"), Integer.getInteger("sftp.port", 2222));
            session.setPassword(System.getProperty("sftp.password", "receipt"));
            session.setConfig("StrictHostKeyChecking", "no");
            session.connect(10000);
            ChannelSftp sftp = (ChannelSftp) session.openChannel("sftp");
            sftp.connect(10000);
            return sftp;
        } catch (JSchException e) {
            throw new IllegalStateException("SFTP: " + e.getMessage(), e);
        }
    }

    public boolean downloadSingleFile(String dir, String name, String savePath, ChannelSftp sftp) throws SftpException {
        sftp.get(dir + "/" + name, savePath + File.separator + name);
        return true;
    }

    public void close(ChannelSftp sftp) {
        if (sftp != null) {
            sftp.disconnect();
            try {
                sftp.getSession().disconnect();
            } catch (JSchException ignored) {
                // no session to end
            }
        }
    }
}
