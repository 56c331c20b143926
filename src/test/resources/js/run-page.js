// Runs one asset page the way the app's WebView does, in a browser-like context: its scripts in
// order, then the javascript: call the Java side injects. Prints the androidResult.setResult
// arguments as a JSON array and exits 0 (1 when nothing was reported within 30 s).
// Usage: node run-page.js <dir>[:<dir>...] <page.html> '[javascript:]<call>'   (files are looked up in the dirs)
const fs = require('fs'), path = require('path'), vm = require('vm');
const [dirs, page, call] = process.argv.slice(2);
const read = f => fs.readFileSync(dirs.split(':').map(d => path.join(d, f)).find(fs.existsSync), 'utf8');

function XMLHttpRequest() {
    this.headers = {};
}
XMLHttpRequest.prototype = {
    open(method, url) { Object.assign(this, {method, url}); },
    setRequestHeader(k, v) { this.headers[k] = v; },
    getAllResponseHeaders() { return ''; },
    send(body) {
        fetch(this.url, {method: this.method, headers: this.headers, body})
            .then(r => r.text().then(t => Object.assign(this, {status: r.status, statusText: r.statusText, responseText: t}).onload()),
                () => this.onerror());
    }
};
const w = vm.createContext({console, setTimeout, clearTimeout, XMLHttpRequest, crypto: require('crypto').webcrypto,
    androidResult: {setResult(...a) { console.log(JSON.stringify(a)); process.exit(0); }}});
w.window = w.self = w;
for (const [, src, code] of read(page).matchAll(/<script(?: src="([^"]+)")?>([\s\S]*?)<\/script>/g)) {
    vm.runInContext(src ? read(src) : code, w, {filename: src || page});
}
vm.runInContext(call.replace(/^javascript:/, ''), w);
setTimeout(() => process.exit(1), 30000);
