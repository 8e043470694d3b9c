/*
 * Encrypts and decrypts files with AES using one fixed key built from the bytes of a constant
 * string. crypt streams a whole file through a Cipher block by block and deletes the source once
 * the output is written. encryptFile and decryptFile pass only the first 64 KB through a single
 * doFinal call and copy the rest unchanged. Their chunk sizes are tied: decryptFile reads 64 KB
 * plus one cipher block, because a full 64 KB plaintext head grows by one padding block when
 * encrypted. Failures are printed as stack traces rather than thrown.
 */
package com.bokecc.vod.utils;

import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.ShortBufferException;
import javax.crypto.spec.SecretKeySpec;

public class CustomFileCipherUtil {
    /**
     * 加密算法
     */
    private static final String ENCRYPT_TYPE = "AES";

    /**
     * 秘钥，字符串的字节直接用作密钥
     */
    private static final String ENCRYPT_KEY = "YOUR_24_CHAR_AES_KEY_XXX";

    /**
     * Transforms all of source into sink in the given Cipher mode, ENCRYPT_MODE or DECRYPT_MODE,
     * then deletes source. Any setup failure returns after printing, and the sink may already have
     * been created empty by then.
     */
    public static void crypt(String source, String sink, int mode) {

        FileInputStream in = null;
        Cipher rc4 = null;
        FileOutputStream out = null;
        try {
            in = new FileInputStream(source);
            out = new FileOutputStream(sink);
            SecretKeySpec key = new
                    SecretKeySpec(ENCRYPT_KEY.getBytes(), ENCRYPT_TYPE);
            try {
                rc4 = Cipher.getInstance(ENCRYPT_TYPE);
                try {
                    rc4.init(mode, key);
                } catch (InvalidKeyException e) {
                    e.printStackTrace();
                    return;
                }
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
                return;
            } catch (NoSuchPaddingException e) {
                e.printStackTrace();
                return;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        }
        // With AES the block size is 16, so each update consumes exactly one 16-byte block.
        // outBytes is sized with getOutputSize so one update's output fits.
        int blockSize = rc4.getBlockSize();
        int outputSize = rc4.getOutputSize(blockSize);
        byte[] inBytes = new byte[blockSize];
        byte[] outBytes = new byte[outputSize];

        boolean more = true;
        int inLength = 0;
        // The loop ends at the first read that returns fewer than blockSize bytes, including -1 at
        // end of file, and that count stays in inLength for doFinal. Example: a 40-byte file gives
        // reads of 16, 16 and 8, so two updates run and the last 8 bytes go to doFinal.
        while (more) {
            try {
                inLength = in.read(inBytes);
                if (inLength == blockSize) {
                    int outLength = rc4.update(inBytes, 0, blockSize, outBytes);
                    if (out != null) {
                        out.write(outBytes, 0, outLength);
                    }
                } else more = false;
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ShortBufferException e) {
                e.printStackTrace();
            }
        }
        try {
            // A positive inLength means a partial last block is still in inBytes. Otherwise the
            // length was a multiple of blockSize, and doFinal only adds padding or emits any block
            // the cipher held back.
            if (inLength > 0) {
                outBytes = rc4.doFinal(inBytes, 0, inLength);
            } else {
                outBytes = rc4.doFinal();
            }
        } catch (BadPaddingException e) {
            e.printStackTrace();
            return;
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
            return;
        }
        if (out != null) {
            try {
                out.write(outBytes);
                out.flush();
                // The source is deleted only after the final bytes are written and flushed, so any
                // earlier return leaves it in place.
                File sourceFile = new File(source);
                sourceFile.delete();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 文件 加密，只加密前 64KB，其余部分原样写入；源文件会被删除
     *
     * @param content  待加密文件路径
     * @param password 加密后文件路径
     * @return 是否成功
     */
    public static boolean encryptFile(String content, String password) {

        InputStream in = null;
        OutputStream out = null;
        CipherInputStream cin = null;
        try {
            SecretKeySpec key = new SecretKeySpec(ENCRYPT_KEY.getBytes(), ENCRYPT_TYPE);
            in = new FileInputStream(content);
            out = new FileOutputStream(password);
            Cipher cipher = Cipher.getInstance(ENCRYPT_TYPE);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            cin = new CipherInputStream(in, cipher);
            // Repeated reads fill up to 65536 bytes, since one read may return fewer bytes than
            // requested. Filling stops early at end of file.
            byte[] cache = new byte[64 * 1024];
            int cacheLength = 0;
            int count;
            while (cacheLength < cache.length && (count = in.read(cache, cacheLength, cache.length - cacheLength)) != -1) {
                cacheLength += count;
            }
            // The head is padded on its own, independent of the rest of the file. A 100-byte file
            // becomes 112 bytes of ciphertext. A file of at least 64 KB gets a 65552-byte
            // encrypted head followed by its plain remainder.
            byte[] cache2 = cipher.doFinal(cache, 0, cacheLength);
            out.write(cache2, 0, cache2.length);
            int nRead = 0;
            byte[] buffer = new byte[1024];
            // Reading continues from in right after the head, so everything past 64 KB is copied
            // unchanged.
            while ((nRead = in.read(buffer)) != -1) {
                out.write(buffer, 0, nRead);
            }
            // The plaintext is deleted only after all output is written; on an exception false is
            // returned and the source stays.
            new File(content).delete();
            System.out.println("文件" + content + "加密完成，加密后的文件是:" + password);
            return true;
        } catch (Exception e) {
            System.out.println("加密文件" + content + "出现异常");
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (cin != null) {
                    cin.close();
                }
            } catch (IOException e) {
            }
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
            }
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
            }
        }
    }

    /**
     * 文件 解密，只解密前 64KB，其余部分原样写入
     *
     * @param content  待解密文件路径
     * @param password 解密后文件路径
     * @return 是否成功
     */
    public static boolean decryptFile(String content, String password) {
        InputStream in = null;
        OutputStream out = null;
        CipherOutputStream cout = null;

        try {
            Cipher cipher = null;
            try {
                in = new FileInputStream(content);
                out = new FileOutputStream(password);
                SecretKeySpec key = new SecretKeySpec(ENCRYPT_KEY.getBytes(), ENCRYPT_TYPE);
                cipher = Cipher.getInstance(ENCRYPT_TYPE);
                cipher.init(Cipher.DECRYPT_MODE, key);
                cout = new CipherOutputStream(out, cipher);
                int available = in.available();
                // One extra cipher block is read because encryptFile's padded head is 65552 bytes
                // for AES. Reading exactly that many bytes ends the chunk where the plain
                // remainder starts.
                byte[] cache = new byte[64 * 1024 + cipher.getBlockSize()];
                int cacheLength = 0;
                int count;
                while (cacheLength < cache.length && (count = in.read(cache, cacheLength, cache.length - cacheLength)) != -1) {
                    cacheLength += count;
                }
                if (cacheLength <= cache.length) {
                    Base64.encode(cache, Base64.DEFAULT);
                    byte[] cache2;
                    // doFinal strips the padding, turning a 65552-byte head back into 65536 bytes.
                    // A head whose length is not a multiple of 16, or whose padding is corrupt,
                    // throws, and the method returns false. Unlike encryptFile, the source file is
                    // kept.
                    cache2 = cipher.doFinal(cache, 0, cacheLength);
                    out.write(cache2, 0, cache2.length);
                }
                int nRead = 0;
                byte[] buffer = new byte[1024];
                // The tail after the encrypted head is copied byte for byte.
                while ((nRead = in.read(buffer)) != -1) {
                    out.write(buffer, 0, nRead);
                }
                System.out.println("文件" + content + "解密完成，解密后的文件是:" + password);
                return true;
            } catch (Exception e) {
                System.out.println("解密文件" + content + "出现异常");
                e.printStackTrace();
                return false;
            }
        } finally {
            // Closing again uses one try per stream, so an error from cout does not stop in and
            // out from being closed.
            try {
                if (cout != null) {
                    cout.close();
                }
            } catch (IOException e) {
            }
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
            }
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
            }
        }
    }

    public void ReadVideoTime(String mVideoSource) {
        File file = new File(mVideoSource);
    }
}
